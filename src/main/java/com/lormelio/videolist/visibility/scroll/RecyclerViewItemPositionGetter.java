/*
 * Wraps a LinearLayoutManager to report the first and last visible adapter positions and the
 * laid-out view at a position; the calculator reads these on every scroll step.
 */
package com.lormelio.videolist.visibility.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the visible rows of a RecyclerView laid out by a LinearLayoutManager.
 */
public class RecyclerViewItemPositionGetter {
    private final LinearLayoutManager mLayoutManager;
    private final RecyclerView mRecyclerView;

    public RecyclerViewItemPositionGetter(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        mLayoutManager = layoutManager;
        mRecyclerView = recyclerView;
    }

    public int getFirstVisiblePosition() {
        // Counts partly visible rows. Returns RecyclerView.NO_POSITION when there are no rows.
        return mLayoutManager.findFirstVisibleItemPosition();
    }

    public int getLastVisiblePosition() {
        // Also counts partly visible rows, and also gives NO_POSITION when empty.
        return mLayoutManager.findLastVisibleItemPosition();
    }

    /**
     * The row's view for an adapter position, or null when it is not laid out.
     */
    public View getView(int position) {
        return mLayoutManager.findViewByPosition(position);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
