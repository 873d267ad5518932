/*
 * Lays out an icon centred in a RelativeLayout with a count badge pinned to the top end corner;
 * callers change it only through setImage and setNumber.
 */
package com.quararia.chaoda.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quararia.chaoda.util.Tool;

/**
 * An icon with a red count badge at its top right; the badge hides at 0 and shows 99+ above 99.
 */
public class ImageViewWithNum extends RelativeLayout {
    private final ImageView image;
    private final TextView number;

    public ImageViewWithNum(Context context) {
        this(context, null);
    }

    public ImageViewWithNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.addRule(CENTER_IN_PARENT);
        // The image is added first and the badge second, so the badge is drawn over the icon where
        // the two overlap.
        addView(image, imageParams);

        number = new TextView(context);
        number.setTextColor(Color.WHITE);
        number.setTextSize(10);
        number.setGravity(Gravity.CENTER);
        int size = Tool.dip2px(context, 16);
        number.setMinWidth(size);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        // Height and minimum width are both 16 dp and the corner radius is half of that, so one
        // digit shows as a circle and longer text such as 99+ as a pill.
        badge.setCornerRadius(size / 2f);
        number.setBackground(badge);
        number.setVisibility(GONE);
        LayoutParams numberParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        numberParams.addRule(ALIGN_PARENT_TOP);
        numberParams.addRule(ALIGN_PARENT_END);
        addView(number, numberParams);
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    public void setNumber(Integer count) {
        // Null, zero and negative counts hide the badge; 5 shows 5, and 150 shows 99+.
        if (count == null || count <= 0) {
            number.setVisibility(GONE);
            return;
        }
        number.setVisibility(VISIBLE);
        number.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
