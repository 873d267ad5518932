/*
 * Builds the group chat member screen: sets the layout and title bar, then places
 * GroupDetailFragment in the container.
 */
package com.quararia.chaoda.ui.chat;

import android.os.Bundle;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseActivity;

/**
 * The group chat's member page, opened from the chat screen's group icon: hosts
 * GroupDetailFragment under the title bar.
 */
public class GroupDetailActivity extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_detail);
        initTitleBar(true, true, "群聊信息");
        setStatusBar();
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, GroupDetailFragment.newInstance())
                    .commit();
        }
    }
}
