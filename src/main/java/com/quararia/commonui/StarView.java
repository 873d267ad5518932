/*
 * Horizontal row of star images acting as a tappable rating. init creates number ImageViews whose
 * view ids equal their indexes. A tap on one marks it and all stars to its left active and the
 * rest inactive, and stores the count as currentLevel.
 */
package com.quararia.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class StarView extends LinearLayout {

    private List<ImageView> imageViews;
    private int number;
    private int margin;
    private int starActiveRes;
    private int starUnActiveRes;

    private int currentLevel;

    public StarView(Context context) {
        super(context);
        init();
    }

    /**
     * Only this constructor reads attributes; the others run init with number still 0 and so add
     * no stars.
     */
    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarView);
        number = typedArray.getInt(R.styleable.StarView_svStarNumber, 5);
        starActiveRes = typedArray.getResourceId(R.styleable.StarView_svActiveRes, R.drawable.star_active);
        starUnActiveRes = typedArray.getResourceId(R.styleable.StarView_svUnActiveRes, R.drawable.star_normal);
        // svStarMarginLeft is read as a plain integer and converted as dp below: the default 10 at
        // density 3 gives a 30px left margin.
        margin = typedArray.getInt(R.styleable.StarView_svStarMarginLeft, 10);
        init();
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        imageViews = new ArrayList<>();
        setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < number; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setId(i);
            imageView.setOnClickListener(v -> {
                // The id is the index, so tapping the third star (id 2) sets level 3, activates
                // indexes 0 to 2 and deactivates 3 onward.
                int j = v.getId();
                currentLevel = j + 1;
                for (int i1 = 0; i1 <= j; i1++) {
                    imageViews.get(i1).setImageResource(starActiveRes);
                }
                for (int i1 = j + 1; i1 < imageViews.size(); i1++) {
                    imageViews.get(i1).setImageResource(starUnActiveRes);
                }
            });
            imageView.setImageResource(starUnActiveRes);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(dip2px(margin), 0, 0, 0);
            addView(imageView, params);
            imageViews.add(i, imageView);
        }
    }

    /**
     * Returns 0 until a star has been tapped.
     */
    public int getCurrentLevel() {
        return currentLevel;
    }

    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
