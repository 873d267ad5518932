/*
 * Adds the same fixed spacing around every list item, with sizes given in dp and turned into
 * pixels once.
 */
package com.quararia.chaoda.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around every item of a list, given in dp: above, below, left and right.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    /**
     * Each margin is converted with Tool.dip2px only here, so this instance keeps the density it
     * was built with.
     */
    public CustomDecoration(Context context, int top, int bottom, int left, int right) {
        this.top = Tool.dip2px(context, top);
        this.bottom = Tool.dip2px(context, bottom);
        this.left = Tool.dip2px(context, left);
        this.right = Tool.dip2px(context, right);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the same four offsets, so two neighbours in a vertical list end up
        // bottom plus top apart: 8 and 8 give 16 dp.
        outRect.set(left, top, right, bottom);
    }
}
