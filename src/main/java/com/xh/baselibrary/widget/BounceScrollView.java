/*
 * Adds an overscroll pull to the platform scroll view. When the content is at an edge and the
 * finger keeps moving outward, the first child is shifted by translationY instead of scrolling,
 * and on release it animates back to zero. lastY is written both while intercepting and while
 * handling touches, so the first move measures from the down position even when a child received
 * the down. Every scroll change is also forwarded to the optional listener.
 */
package com.xh.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

/**
 * ScrollView that lets its content be pulled past the top or bottom edge (by half the finger's
 * travel) and springs back on release, and that reports its scroll position to a listener.
 */
public class BounceScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChange(BounceScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * This is the fraction of finger travel applied to the offset. A 40 px drag at the top moves
     * the content 20 px.
     */
    private static final float PULL_RATIO = 0.5f;
    private OnScrollChangeListener onScrollChangeListener;
    /**
     * Holds the Y of the previous event. Each move measures its delta from this value and then
     * overwrites it.
     */
    private float lastY;
    /**
     * True while the content sits away from its rest offset. It keeps moves routed to the pull,
     * even after the direction reverses, until the offset returns to zero.
     */
    private boolean pulling;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down can go to a child and never reach onTouchEvent, so it is also recorded here.
        // Without this, the first move would measure from a stale position.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a child there is nothing to translate, so every event goes straight to the
        // platform handling.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    // canScrollVertically(-1) is false when no further upward scrolling is
                    // possible, that is, when the content shows its top.
                    boolean atTop = !canScrollVertically(-1);
                    boolean atBottom = !canScrollVertically(1);
                    float translation = content.getTranslationY();
                    // A pull starts only with an outward move at an edge: down at the top, or up
                    // at the bottom. Once a pull has started, moves in either direction adjust it.
                    if (pulling || (atTop && dy > 0) || (atBottom && dy < 0)) {
                        // Example: with an offset of 30, a 70 px move back (dy = -70) gives 30 -
                        // 35 = -5. The sign flips, so the offset is clamped to 0 rather than
                        // overshooting to the other side.
                        float next = translation + dy * PULL_RATIO;
                        // stop pulling once the content is back in its place
                        if (translation != 0 && Math.signum(next) != Math.signum(translation)) {
                            next = 0;
                        }
                        content.setTranslationY(next);
                        // Returning true consumes the move so the platform does not also scroll.
                        // Once the offset reaches 0, the move falls through and normal scrolling
                        // resumes.
                        pulling = next != 0;
                        if (pulling) {
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pulling) {
                        pulling = false;
                        // pulling is cleared before the 200 ms spring-back, which decelerates
                        // toward the end, so later moves are judged by the edge checks again.
                        content.animate().translationY(0).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
                    }
                    break;
            }
        }
        // Downs, ups, cancels and moves outside a pull all reach the platform handler, which does
        // the normal scrolling and flinging.
        return super.onTouchEvent(ev);
    }
}
