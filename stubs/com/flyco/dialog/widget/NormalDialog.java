// Stand-in for FlycoDialog's com.flyco.dialog.widget.NormalDialog (library not served): a centred
// dialog with a title, a message and one to three buttons, set up by chained calls. A tapped
// button runs its OnBtnClickL (which closes the dialog itself if it wants to); a button without
// one closes the dialog.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {
    private String title = "温馨提示";
    private String content = "";
    private boolean titleShow = true;
    private int btnNum = 2;
    private int style;
    private float cornerRadiusDp = 3;
    private int titleTextColor = Color.parseColor("#333333");
    private float titleTextSizeSp = 18;
    private float contentTextSizeSp = 15;
    private String[] btnTexts = {"取消", "确定", "继续"};
    private int[] btnTextColors = {Color.parseColor("#333333"), Color.parseColor("#333333"), Color.parseColor("#333333")};
    private OnBtnClickL[] btnListeners = new OnBtnClickL[3];
    private BaseAnimatorSet showAnim;
    private LinearLayout root;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    /** 1, 2 or 3 buttons. */
    public NormalDialog btnNum(int btnNum) {
        // Out-of-range counts are clamped here, so 0 gives one button and 5 gives three, where the
        // library throws an IllegalStateException for any count outside 1 to 3.
        this.btnNum = Math.max(1, Math.min(3, btnNum));
        return this;
    }

    /** 1 centres the title; 0 keeps it at the start. */
    public NormalDialog style(int style) {
        this.style = style;
        return this;
    }

    public NormalDialog cornerRadius(float cornerRadiusDp) {
        this.cornerRadiusDp = cornerRadiusDp;
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    public NormalDialog titleTextSize(float sizeSp) {
        this.titleTextSizeSp = sizeSp;
        return this;
    }

    public NormalDialog contentTextSize(float sizeSp) {
        this.contentTextSizeSp = sizeSp;
        return this;
    }

    /** Button labels from the left; a single-button dialog takes the first. */
    public NormalDialog btnText(String... texts) {
        System.arraycopy(texts, 0, btnTexts, 0, Math.min(3, texts.length));
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        System.arraycopy(colors, 0, btnTextColors, 0, Math.min(3, colors.length));
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet animation) {
        this.showAnim = animation;
        return this;
    }

    /** Kept for the callers: the dialog closes at once, so dismiss listeners run in order. */
    public NormalDialog dismissAnim(BaseAnimatorSet animation) {
        return this;
    }

    /** Listeners for the buttons from the left. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        btnListeners = new OnBtnClickL[3];
        System.arraycopy(listeners, 0, btnListeners, 0, Math.min(3, listeners.length));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.88f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        super.show();
        build();
        if (showAnim != null) {
            showAnim.playOn(root);
        }
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()));
    }

    /** Builds the views from the settings made so far. */
    private void build() {
        root.removeAllViews();
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(cornerRadiusDp));
        root.setBackground(background);

        if (titleShow) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextColor(titleTextColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSizeSp);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(style == 1 ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
            titleView.setPadding(dp(15), dp(15), dp(15), 0);
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView contentView = new TextView(getContext());
        contentView.setText(content);
        contentView.setTextColor(Color.parseColor("#383838"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSizeSp);
        contentView.setGravity(style == 1 ? Gravity.CENTER : Gravity.START);
        contentView.setPadding(dp(15), dp(15), dp(15), dp(15));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < btnNum; i++) {
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(Color.parseColor("#DCDCDC"));
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int index = i;
            TextView button = new TextView(getContext());
            button.setText(btnTexts[i]);
            button.setTextColor(btnTextColors[i]);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, dp(12), 0, dp(12));
            button.setOnClickListener(v -> {
                if (btnListeners[index] != null) {
                    btnListeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
