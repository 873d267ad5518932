// Stand-in for com.haibin.calendarview.CalendarLayout (CalendarView library, not served): a
// vertical layout holding a CalendarView and the content below it. Dragging up on the calendar
// folds it to one week; dragging down unfolds the month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private final int touchSlop;
    private float downY;
    private CalendarView dragged;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The calendar child the point lies in, or null. */
    private CalendarView calendarAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView && y >= child.getTop() && y < child.getBottom()
                    && x >= child.getLeft() && x < child.getRight()) {
                return (CalendarView) child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragged = calendarAt(ev.getX(), ev.getY());
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragged != null) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) > touchSlop) {
                // Folding or unfolding happens in one step once the drag passes the touch slop.
                // The library's CalendarLayout instead moves the calendar and content with the
                // finger and animates to the final state on release.
                dragged.setWeekMode(dy < 0);
                dragged = null;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
