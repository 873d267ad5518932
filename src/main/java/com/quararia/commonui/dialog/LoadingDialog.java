/*
 * Builds the whole dialog in code: a vertical panel, then a spinner, then a message view below the
 * spinner. The padding and corner radius are converted from dp by Tool.dip2px. showLoading sets
 * the text, hides the message row when the text is null or empty, and shows the dialog. The same
 * instance can be shown again later with new text.
 */
package com.quararia.commonui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quararia.commonui.util.Tool;

/**
 * Modal "please wait" dialog: a spinner with an optional message on a dark rounded panel. It
 * cannot be cancelled by the user; the code that showed it dismisses it.
 */
public class LoadingDialog extends Dialog {
    private final TextView message;

    public LoadingDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = Tool.dip2px(activity, 20);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC333333"));
        background.setCornerRadius(Tool.dip2px(activity, 8));
        panel.setBackground(background);
        panel.addView(new ProgressBar(activity));
        message = new TextView(activity);
        message.setTextColor(Color.WHITE);
        message.setPadding(0, Tool.dip2px(activity, 10), 0, 0);
        panel.addView(message);
        setContentView(panel);
        // getWindow() can be null. When it is present, its background is made transparent so that
        // only the rounded panel shows, not the default dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void showLoading(String text) {
        message.setText(text);
        // GONE rather than INVISIBLE, so an empty message takes no space, including its 10 dp top
        // padding.
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        show();
    }
}
