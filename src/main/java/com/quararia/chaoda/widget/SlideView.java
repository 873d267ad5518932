/*
 * Lets the user drag this FrameLayout vertically by changing its top margin, between 0 (fully
 * shown) and minus its own height (pushed above the top). Every touch passes through
 * dispatchTouchEvent before the children see it and is then passed on, so the children still get
 * their events. On release the view animates to fully hidden if the finger ended above where it
 * went down, and otherwise back to 0. The parent must give it margin layout params, because the
 * cast would fail otherwise.
 */
package com.quararia.chaoda.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlideView extends FrameLayout {
    public SlideView(Context context) {
        super(context);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * orgX and orgY hold the raw screen position of ACTION_DOWN; offsetY holds the total vertical
     * travel since then and is reset on each down.
     */
    int orgX;
    int orgY;
    int offsetX;
    int offsetY;

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                orgX = (int) ev.getRawX();
                orgY = (int) ev.getRawY();
                offsetY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the ACTION_DOWN point; only the change since the
                // previous MOVE is applied to the margin.
                offsetX = (int) ev.getRawX() - orgX;
                int moveY = (int) ev.getRawY() - orgY - offsetY;
                offsetY = (int) ev.getRawY() - orgY;

                //只能向上移动
                if(moveY>0){
                    // Example of the downward clamp: a margin of -20 and a moveY of 30 would give
                    // +10, so moveY becomes 20 and the margin stops at 0.
                    if(layoutParams.topMargin + moveY > 0){
                        moveY = -layoutParams.topMargin;
                    }
                }else {
                    // When dragging up, the margin is capped so it does not go past -height.
                    if(Math.abs(layoutParams.topMargin + moveY) > getHeight()){
                        // Example: with a height of 200, a margin of -180 and a moveY of -40 the
                        // margin would reach -220, so moveY becomes -20 and the margin stops at
                        // -200.
                        moveY = -getHeight() - layoutParams.topMargin;
                    }
                }
                Log.e("ACTION_move_real",moveY+"");

                layoutParams.setMargins(0, layoutParams.topMargin+(moveY), 0, 0);
                Log.e("ACTION_move",layoutParams.topMargin+"");


                // Setting the params again after changing them requests a new layout, so the move
                // shows on screen.
                setLayoutParams(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                Log.e("ACTION_UP",offsetY+"");
                final ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) getLayoutParams();
                ValueAnimator valueAnimator;
                // Only the sign of the total travel decides the end position, so even a one-pixel
                // net upward drag hides the view.
                if(offsetY<0){
                    valueAnimator = ValueAnimator.ofInt(layoutParams2.topMargin,-getHeight());
                }else {
                    valueAnimator = ValueAnimator.ofInt(layoutParams2.topMargin,0);
                }

                // Each frame writes the animated value into the same params object and sets it
                // again, so every step is laid out.
                valueAnimator.addUpdateListener(animation -> {
                    int animDistance = (int) animation.getAnimatedValue();
                    layoutParams2.topMargin = animDistance;
                    setLayoutParams(layoutParams2);
                });
                valueAnimator.start();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
