/*
 * Sets the agreement layout, then the status bar and a title bar carrying the agreement title; it
 * has no other behaviour.
 */
package com.quararia.chaoda.ui;

import android.os.Bundle;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseActivity;

/**
 * The user agreement, opened from registration, password setting and About.
 */
public class ReadMeActivity extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_read_me);
        setStatusBar();
        initTitleBar(true, true, getString(R.string.chaoda_agreement_title));
    }
}
