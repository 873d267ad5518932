/*
 * After the normal drawing pass, looks among the content's direct children for one tagged with the
 * sticky string whose top has scrolled above the visible top. It then draws that child a second
 * time at the current scroll position, covering the top edge. Only drawing changes: touches still
 * go to the child at its real place.
 */
package com.xh.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose content child views tagged "sticky" stay drawn at the top once scrolled past
 * it.
 */
public class StickyScrollView extends ScrollView {
    private static final String STICKY_TAG = "sticky";

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The sticky copy is drawn after the children so it lies on top of whatever has scrolled
        // under it.
        super.dispatchDraw(canvas);
        View sticky = findStickyView();
        if (sticky != null) {
            canvas.save();
            // Here the canvas is in scrolled content coordinates, so translating by getScrollY
            // puts the child's top at the visible top, while X keeps the child's own left.
            canvas.translate(sticky.getLeft(), getScrollY());
            sticky.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The last sticky view (a direct child of the content) whose top has scrolled past the top
     * edge.
     */
    private View findStickyView() {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return null;
        }
        ViewGroup content = (ViewGroup) getChildAt(0);
        View found = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // equals on the constant also handles a null tag. Each match overwrites found, so the
            // last qualifying child wins. For example, with tagged children at tops 0 and 500 and
            // a scroll of 600, the second one is drawn.
            if (STICKY_TAG.equals(child.getTag()) && child.getTop() < getScrollY()) {
                found = child;
            }
        }
        return found;
    }
}
