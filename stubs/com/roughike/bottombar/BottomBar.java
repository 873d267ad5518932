// Stand-in for BottomBar (com.roughike.bottombar), not served: a row of BottomBarTab children
// (declared in the layout); a tap or selectTabAtPosition selects one and tells the listener.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private OnTabSelectListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTabAtPosition(position);
                }
            });
        }
    }

    /** Sets the listener and tells it the selected tab. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
        if (listener != null && getCurrentTab() != null) {
            listener.onTabSelected(getCurrentTabId());
        }
    }

    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= getChildCount() || position == mCurrentPosition) return;
        // the listener runs while the old tab is still the current one
        if (mListener != null) mListener.onTabSelected(getChildAt(position).getId());
        mCurrentPosition = position;
    }

    public int findPositionForTabWithId(int tabId) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == tabId) return i;
        }
        return -1;
    }

    public BottomBarTab getCurrentTab() {
        View child = getChildAt(mCurrentPosition);
        return child instanceof BottomBarTab ? (BottomBarTab) child : null;
    }

    public int getCurrentTabId() {
        View child = getChildAt(mCurrentPosition);
        return child == null ? View.NO_ID : child.getId();
    }
}
