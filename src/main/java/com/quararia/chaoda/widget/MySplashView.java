/*
 * A full-size white frame whose only child is an indeterminate spinner, centred by its
 * wrap-content layout params. It keeps no state beyond the views built here.
 */
package com.quararia.chaoda.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The screen shown while a mini program starts: a spinner on white.
 */
public class MySplashView extends FrameLayout {

    public MySplashView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
