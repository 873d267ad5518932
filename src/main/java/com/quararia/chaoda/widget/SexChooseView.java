/*
 * Builds a two-option picker from two centered TextViews placed side by side, each 50 by 28 dp,
 * with a 10 dp gap before the second. A tap calls setSex with 1 for the first label or 0 for the
 * second, then reports that value to the listener. Callers can also call setSex directly to show a
 * preset choice without firing the listener. The chosen label is disabled and drawn in white,
 * while the other label stays enabled and is drawn in black.
 */
package com.quararia.chaoda.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.util.Tool;

public class SexChooseView extends LinearLayout {
    TextView boy;
    TextView girl;
    /**
     * Optional; both click handlers check it for null, so taps work before a listener is set.
     */
    private OnSexChangeListener onSexChangeListener;

    public SexChooseView(Context context) {
        super(context);
        init();
    }

    public SexChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SexChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        boy = new TextView(getContext());
        boy.setBackground(getContext().getResources().getDrawable(R.drawable.selector_sex));
        boy.setTextColor(R.drawable.selector_sex_text);
        boy.setGravity(Gravity.CENTER);
        boy.setText("男");

        // dip2px turns the dp sizes into pixels for this context's screen density.
        LayoutParams layoutParams = new LayoutParams(Tool.dip2px(getContext(), 50), Tool.dip2px(getContext(), 28));

        addView(boy, layoutParams);
        girl = new TextView(getContext());
        girl.setText("女");

        girl.setBackground(getContext().getResources().getDrawable(R.drawable.selector_sex));
        girl.setTextColor(R.drawable.selector_sex_text);
        girl.setGravity(Gravity.CENTER);
        LayoutParams layoutParams2 = new LayoutParams(Tool.dip2px(getContext(), 50), Tool.dip2px(getContext(), 28));
        layoutParams2.setMargins(Tool.dip2px(getContext(), 10), 0, 0, 0);

        addView(girl, layoutParams2);

        // setSex runs before the listener, so the view already shows the new state when the
        // callback fires.
        boy.setOnClickListener(view -> {
            setSex(1);
            if (onSexChangeListener != null) {
                onSexChangeListener.onSexChange(1);
            }
        });

        girl.setOnClickListener(view -> {
            setSex(0);
            girl.setEnabled(false);
            boy.setEnabled(true);
            if (onSexChangeListener != null) {
                onSexChangeListener.onSexChange(0);
            }
        });
    }

    /**
     * Only 1 selects the first label; any other value, such as 0 or -1, selects the second. A
     * disabled view gets no click callback, so tapping the current choice again fires nothing.
     */
    public void setSex(int sex) {
        if (sex == 1) {
            boy.setEnabled(false);
            girl.setEnabled(true);
            boy.setTextColor(getContext().getResources().getColor(R.color.white));
            girl.setTextColor(getContext().getResources().getColor(R.color.black));
        } else {
            boy.setEnabled(true);
            girl.setEnabled(false);
            boy.setTextColor(getContext().getResources().getColor(R.color.black));
            girl.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    public void setOnSexChangeListener(OnSexChangeListener onSexChangeListener) {
        this.onSexChangeListener = onSexChangeListener;
    }

    public interface OnSexChangeListener {
        void onSexChange(int sex);
    }

}
