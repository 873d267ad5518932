/*
 * Watches touches without taking them, and asks for more once per load when an upward drag ends
 * with the list at its bottom. isRefreshing blocks repeat requests until onRefreshComplete clears
 * it.
 */
package com.jieli.camera168.ui.widget.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Holds a list; pulling up past its end asks the listener to load more. */
public class PullRefreshLayout extends FrameLayout {
    private static final int PULL_DISTANCE_DP = 48;
    private OnRefreshListener mListener;
    private boolean isRefreshing;
    private float mDownY;

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void onRefreshComplete() {
        isRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // A positive value means the finger moved up, which is the direction that pulls past
            // the list's end.
            float pulled = mDownY - ev.getY();
            // canScrollVertically(1) is false when the first child can scroll no further down;
            // with no child, the layout counts as being at the end.
            boolean atEnd = getChildCount() == 0 || !getChildAt(0).canScrollVertically(1);
            // The threshold is 48dp in pixels; at density 3.0 the drag must exceed 144px.
            if (atEnd && pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                pullUp();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Asks for more, once until onRefreshComplete. */
    public void pullUp() {
        // Nothing happens without a listener, and the flag stays unset, so a listener added later
        // can still get the first request.
        if (!isRefreshing && mListener != null) {
            isRefreshing = true;
            mListener.onPullUpRefresh();
        }
    }
}
