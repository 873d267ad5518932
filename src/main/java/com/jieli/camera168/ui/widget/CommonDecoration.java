/*
 * Reserves a strip after each row, below it in a vertical list or to its right otherwise, and then
 * paints that strip in the given colour. getItemOffsets makes the gap and onDraw fills it over the
 * same coordinates. The context argument is not read.
 */
package com.jieli.camera168.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A divider line of a colour and height between list rows (orientation 1 = vertical list). */
public class CommonDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommonDecoration(Context context, int orientation, int color, int sizePx) {
        mOrientation = orientation;
        mSize = sizePx;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // RecyclerView.VERTICAL is 1; any other orientation value is treated as horizontal.
        if (mOrientation == RecyclerView.VERTICAL) {
            // Only the bottom is offset, so the last row also gets a gap below it.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == RecyclerView.VERTICAL) {
                // The bar starts at the child's bottom edge and is mSize tall; for example, a
                // bottom of 100 with sizePx 2 fills 100 to 102, which is exactly the reserved
                // offset.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize, mPaint);
            } else {
                // The horizontal case mirrors this: the bar is mSize wide from the child's right
                // edge and runs over the child's full height.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom(), mPaint);
            }
        }
    }
}
