/*
 * ScrollView that decides, per drag, whether to take touch events from its content or leave them
 * to a bound RecyclerView. DOWN records the raw start point. Once a MOVE passes the touch slop,
 * the decision depends on whether the content is scrolled to its end and whether the list can
 * still scroll toward its top.
 */
package com.quararia.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollViewWithRv extends ScrollView {

    private int downX;
    private int downY;
    RecyclerView rv;
    View childView;

    public ScrollViewWithRv(Context context) {
        super(context);
        init();
    }

    public ScrollViewWithRv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollViewWithRv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the comparison unaffected by this view's own
                // scrolling.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float disX = Math.abs(downX - ev.getRawX());
                float disY = Math.abs(downY - ev.getRawY());
                if (disX >= ViewConfiguration.get(getContext()).getScaledTouchSlop() || disY >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // From here disX and disY hold the current raw position, not distances.
                    disX = (int) ev.getRawX();
                    disY = (int) ev.getRawY();
                    // childView comes from onLayout, so a layout pass must precede this. When
                    // scrolled to the end, a downward drag (downY - y < 0) stays with the list
                    // while it can still scroll up and is intercepted once it cannot; upward drags
                    // fall through to ScrollView.
                    if (childView.getMeasuredHeight() <= getScrollY() + getHeight()) {
                        if (downY - disY < 0 && rv != null) {
                            if (rv.canScrollVertically(-1)) {

                                return false;
                            }else {
                                Log.i("childView","不是-1");
                                return true;
                            }
                        }
                    } else {
                        // Before the end, moves that are mostly horizontal stay with the child;
                        // otherwise this view intercepts unless a downward drag can still scroll
                        // the list up.
                        if (Math.abs(disX - downX) > Math.abs(disY - downY)) {
                            return false;
                        }

                        if (downY - disY < 0 && rv != null) {

                            if (rv.canScrollVertically(-1)) {
                                return false;
                            } else {
                                Log.i("childView","不是-1");
                            }
                        }
                        return true;
                    }
                } else {
                    // 未超过滑动阈值，不拦截
                    return false;
                }


                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void bindRecycleView(RecyclerView recyclerView) {
        rv = recyclerView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        childView = getChildAt(0);
    }
}
