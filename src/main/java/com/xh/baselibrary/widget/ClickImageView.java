/*
 * Gives an image view press feedback by lowering its alpha while it is pressed and restoring full
 * opacity when the press ends.
 */
package com.xh.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that dims while pressed, so a tap on an icon shows.
 */
public class ClickImageView extends AppCompatImageView {
    private static final float PRESSED_ALPHA = 0.6f;

    public ClickImageView(Context context) {
        super(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Full opacity is set on every release, so any alpha set elsewhere on this view is
        // replaced after each press.
        setAlpha(pressed ? PRESSED_ALPHA : 1f);
    }
}
