/*
 * RelativeLayout that centers an inflated label with a numeric badge at its corner. The
 * constructors read text, color, size and icon attributes into fields before init applies them to
 * the inflated views and hides the badge. After the first layout, init sets the label's right and
 * top margins from the badge's measured size. setNumber later shows or hides the badge and caps
 * its text.
 */
package com.quararia.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TextViewWithNum extends RelativeLayout {

    Drawable drawableTop;
    int circleColor;
    int textColor;
    /**
     * Held in pixels. This 14 is kept only by the one-argument constructor, which also leaves both
     * colors at 0; the getDimensionPixelSize fallback of 14 is likewise 14 pixels.
     */
    int textSize = 14;
    TextView number, tv;
    String text;

    public TextViewWithNum(Context context) {
        super(context);
        init();
    }

    public TextViewWithNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithNum);
        drawableTop = typedArray.getDrawable(R.styleable.TextViewWithNum_tnDrawableTop);
        textColor = typedArray.getColor(R.styleable.TextViewWithNum_tnTextColor, Color.BLACK);
        circleColor = typedArray.getColor(R.styleable.TextViewWithNum_tnCircleColor, Color.RED);
        textSize = typedArray.getDimensionPixelSize(R.styleable.TextViewWithNum_tnTextSize, 14);
        text = typedArray.getString(R.styleable.TextViewWithNum_tnText);


        init();
    }

    /**
     * Unlike the two-argument constructor, this one leaves text null.
     */
    public TextViewWithNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithNum);

        drawableTop = typedArray.getDrawable(R.styleable.TextViewWithNum_tnDrawableTop);
        textColor = typedArray.getColor(R.styleable.TextViewWithNum_tnTextColor, Color.BLACK);
        circleColor = typedArray.getColor(R.styleable.TextViewWithNum_tnCircleColor, Color.RED);
        textSize = typedArray.getDimensionPixelSize(R.styleable.TextViewWithNum_tnTextSize, 14);

        init();
    }

    private void init() {
        // Inflated without a parent, so the layout's own root parameters are not used; addView
        // below supplies wrap-content parameters centered in this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_textview_number, null, false);
        number = view.findViewById(R.id.tv_number);
        number.setVisibility(GONE);
        number.setBackgroundColor(circleColor);
        tv = view.findViewById(R.id.tv);


        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(textColor);
        tv.setText(text);
        tv.setCompoundDrawablePadding(10);
        if (drawableTop != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first.
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        }
        tv.setCompoundDrawables(null, drawableTop, null, null);
        number.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the margins get set once, after the badge has
                // a measured size. The cast below requires tv's parent in the inflated layout to
                // be a ConstraintLayout.
                number.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                //获取控件布局参数
                ConstraintLayout.LayoutParams textViewParams = (ConstraintLayout.LayoutParams) tv.getLayoutParams();
                //右边距和上边距各留出角标的一半
                textViewParams.rightMargin = number.getMeasuredWidth() / 2;
                // A 40 by 30 pixel badge gives the label a 20 pixel right margin and a 15 pixel
                // top margin.
                textViewParams.topMargin = number.getMeasuredHeight() / 2;
                tv.setLayoutParams(textViewParams);
            }
        });
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        addView(view, relativeLayoutParams);
    }

    /**
     * Returns the badge text, so a capped count comes back as 99+.
     */
    public String getNumber() {
        return number.getText().toString();
    }

    /**
     * 0 hides the badge, and any other value, negatives included, shows it; values above 99 read
     * 99+, so 120 shows 99+ and 7 shows 7.
     */
    public void setNumber(int size) {
        if (size == 0) {
            number.setVisibility(GONE);
        }else {
            number.setVisibility(VISIBLE);
        }
        if (size > 99) {
            number.setText("99+");
        } else {
            number.setText(size + "");
        }
    }

    public void setText(String text) {
        tv.setText(text);
    }

    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
