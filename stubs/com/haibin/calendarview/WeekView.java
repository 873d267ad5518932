// Stand-in for com.haibin.calendarview.WeekView (CalendarView library, not served): the one-week
// row shown while the calendar is folded. Subclasses draw each day through onDrawSelected /
// onDrawScheme / onDrawText; these defaults draw a filled circle for the selected day and the
// day number.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * WeekView is concrete here, with default drawing. In the library WeekView is abstract, and a
 * subclass must implement onDrawSelected, onDrawScheme and onDrawText.
 */
public class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean drawScheme = hasScheme;
        if (isSelected) {
            drawScheme = onDrawSelected(canvas, calendar, x, hasScheme) && hasScheme;
        }
        if (drawScheme) {
            onDrawScheme(canvas, calendar, x);
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }

    /** Draws the selected day's background; true lets its mark be drawn too. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine,
                isSelected ? mSelectTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
