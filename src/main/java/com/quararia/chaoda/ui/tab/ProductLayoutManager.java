/*
 * A LinearLayoutManager that snaps the list to an item edge when scrolling stops. On idle it
 * checks how far the first visible child has moved past the left edge. Less than half its width
 * scrolls back to that child, and anything more scrolls on to the next one. TopSmoothScroller
 * aligns the target's start with the start of the list.
 */
package com.quararia.chaoda.ui.tab;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ProductLayoutManager extends LinearLayoutManager {


    Context mContext;

    public ProductLayoutManager(Context context){
        super(context);
        this.mContext=context;

    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                View itemView = getChildAt(0);
                if (itemView == null) {
                    break;
                }
                // Example: for a child 300 wide with left at -120, 120 < 150, so the list returns
                // to it. At left -200 it moves on to the second visible child.
                if (Math.abs(itemView.getLeft()) < itemView.getMeasuredWidth()/2 ) {
                    TopSmoothScroller scroller = new TopSmoothScroller(mContext);
                    scroller.setTargetPosition(getPosition(getChildAt(0)));
                    startSmoothScroll(scroller);
                } else {
                    TopSmoothScroller scroller = new TopSmoothScroller(mContext);
                    scroller.setTargetPosition(getPosition(getChildAt(1)));
                    startSmoothScroll(scroller);
                }
                break;
        }
    }

    public class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        /**
         * One millisecond per pixel fixes the snap speed regardless of screen density. For
         * example, a 150 pixel snap takes about 150 ms.
         */
        @Override protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return 1;
        }

    }


}
