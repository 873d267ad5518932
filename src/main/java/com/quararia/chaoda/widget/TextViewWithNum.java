/*
 * Shows a label with an icon above its text and a count badge, set up from the TextView_Number XML
 * attributes. The constructors that take attributes load the colors, text size, text and top
 * drawable into fields and only then call init, which inflates the layout and applies them; this
 * is why the fields must be set before init. setNumber drives the badge, and setText replaces the
 * label text after creation.
 */
package com.quararia.chaoda.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.util.Tool;

public class TextViewWithNum extends RelativeLayout {
    TextView number;
    TextView tv;
    int textColor;
    int circleColor;
    /**
     * The default 14 is a dip value; it is turned into pixels as the fallback when the attribute
     * is missing, and the field then holds a pixel size.
     */
    int textSize = 14;
    String text;
    Drawable drawableTop;

    @SuppressLint("CustomViewStyleable")
    public TextViewWithNum(Context context) {
        super(context);
    }

    @SuppressLint("CustomViewStyleable")
    public TextViewWithNum(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs ,R.styleable.TextView_Number);
        drawableTop = ta.getDrawable(R.styleable.TextView_Number_drawableTop);
        // When the attributes are missing, the text falls back to opaque black and the badge
        // background to 0xffff0000.
        textColor = ta.getColor(R.styleable.TextView_Number_textColor,0xff000000);
        circleColor = ta.getColor(R.styleable.TextView_Number_circleColor,0xffff0000);
        textSize = ta.getDimensionPixelSize(R.styleable.TextView_Number_textSize,Tool.dip2px(context, textSize));
        text = ta.getString(R.styleable.TextView_Number_text);
        init();

    }

    @SuppressLint("CustomViewStyleable")
    public TextViewWithNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs ,R.styleable.TextView_Number);
        drawableTop = ta.getDrawable(R.styleable.TextView_Number_drawableTop);
        textColor = ta.getColor(R.styleable.TextView_Number_textColor,0xff000000);
        circleColor = ta.getColor(R.styleable.TextView_Number_circleColor,0xffff0000);
        textSize = ta.getDimensionPixelSize(R.styleable.TextView_Number_textSize,Tool.dip2px(context, textSize));
        init();

    }

    @SuppressLint("CustomViewStyleable")
    public TextViewWithNum(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray ta = context.obtainStyledAttributes(attrs ,R.styleable.TextView_Number);
        drawableTop = ta.getDrawable(R.styleable.TextView_Number_drawableTop);
        textColor = ta.getColor(R.styleable.TextView_Number_textColor,0xff000000);
        circleColor = ta.getColor(R.styleable.TextView_Number_circleColor,0xffff0000);
        textSize = ta.getDimensionPixelSize(R.styleable.TextView_Number_textSize,Tool.dip2px(context, textSize));
        init();

    }

    private void init() {
        // Inflated without a parent, so its size and position come from the RelativeLayout params
        // passed to addView below.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_textview_number, null, false);
        number = root.findViewById(R.id.tv_number);
        number.setVisibility(GONE);
        // The color fills the badge view's whole background.
        number.setBackgroundColor(circleColor);
        tv = root.findViewById(R.id.tv);

        // The dimension is read in px but setTextSize takes sp, so it is converted back first.
        tv.setTextSize(Tool.px2dip(getContext(), textSize));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(textColor);
        tv.setText(text);
        tv.setCompoundDrawablePadding(10);
        // setCompoundDrawables draws with the bounds the drawable already has, so they are set
        // here to its minimum size.
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        tv.setCompoundDrawables(null, drawableTop, null, null);

        // After the first layout pass the root is resized to exactly the label's measured width
        // and height. The listener removes itself first, so this runs only once.
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LayoutParams layoutParams = (LayoutParams) root.getLayoutParams();
                layoutParams.height = tv.getHeight() + Tool.dip2px(getContext(),0);
                layoutParams.width = tv.getWidth()+ Tool.dip2px(getContext(),0);
                root.setLayoutParams(layoutParams);
            }
        });

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Keeps the inflated content centered inside this view.
        layoutParams.addRule(CENTER_IN_PARENT);

        addView(root, layoutParams);
    }

    public void setNumber(int number) {
        // A count of 0 hides the badge; any other value, negatives included, shows it.
        if(number==0){
            this.number.setVisibility(GONE);
        }else {
            this.number.setVisibility(VISIBLE);
        }
        // Counts above 99 are capped in the text: 150 shows "99+", while 99 shows "99".
        if(number>99){
            this.number.setText("99+");
        }else {
            this.number.setText(""+number);
        }
    }

    public void setText(String str){
        tv.setText(str);
    }
}
