/*
 * Spaces grid items evenly by giving each item half the gap on all four sides.
 */
package com.quararia.chaoda.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space in pixels between the items of a grid: half of it on every side of each item.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Neighbours' halves add up to the full gap, while the grid's outer edge gets one half;
        // integer division drops a pixel on odd values, so 9 gives 4 per side and 8 between items.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
