/*
 * Builds a rating input from five tappable star images, each with a 10 dp left margin. Tapping the
 * star at index k fills stars 0 to k and resets the others, and sets the level to k plus 1, which
 * getCurrentLevel returns.
 */
package com.quararia.chaoda.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quararia.chaoda.R;
import com.quararia.chaoda.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class StarView extends LinearLayout {
    /**
     * 0 until the first tap, then 1 to 5.
     */
    private int currentLevel;
    private List<ImageView> imageViews;

    public StarView(Context context) {
        super(context);
        init();
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        imageViews = new ArrayList<>();
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(getContext());
            // The view id also serves as the star's index, which the click handler reads back.
            imageView.setId(i);
            imageView.setOnClickListener(v -> {
                int index = v.getId();
                currentLevel = index+1;
                for (int j = 0; j <=index; j++) {
                    imageViews.get(j).setImageResource(R.mipmap.star_active);
                }

                // This loop starts at currentLevel, which is index plus 1, so the tapped star
                // stays filled. For example, tapping the third star (index 2) fills 0 to 2 and
                // clears 3 and 4.
                for (int j = currentLevel; j < imageViews.size(); j++) {
                    imageViews.get(j).setImageResource(R.mipmap.star_normal);
                }
            });
            imageView.setImageResource(R.mipmap.star_normal);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Tool.dip2px(getContext(), 10), 0, 0, 0);

            addView(imageView, layoutParams);

            imageViews.add(imageView);
        }
    }

    public int getCurrentLevel() {
        return currentLevel;
    }
}
