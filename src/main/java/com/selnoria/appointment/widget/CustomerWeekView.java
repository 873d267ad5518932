/*
 * Draws each day cell of the one-row week calendar for booking. Positions are measured from the
 * row top because the week view passes no y. Selected days are drawn as bookable only inside the
 * window running from tomorrow's midnight for 30 days. Unselected days with a scheme take their
 * own branch, which skips that check. Coupon dots depend on the static coupon info in
 * AppointViewModel, and badge geometry and paint setup match the month cells.
 */
package com.selnoria.appointment.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selnoria.appointment.R;
import com.selnoria.appointment.ui.AppointViewModel;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.xh.baselibrary.util.ScreenUtils;

import java.util.Date;

public class CustomerWeekView extends WeekView {

    private Paint mTextPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();

    private float mRadio;//圆点半径
    private int mPadding;
    private float mSchemeBaseLine;

    public CustomerWeekView(Context context) {
        super(context);
        //日期文本画笔
        mTextPaint.setTextSize(ScreenUtils.dip2px(context, 8));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        //小标记画笔
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        //计算文字位置
        mRadio = ScreenUtils.dip2px(getContext(), 7);
        mPadding = ScreenUtils.dip2px(getContext(), 4);
        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Baseline for badge text measured from the padding: the radius reaches the badge center,
        // half the font height minus its descent moves the text to about that center, and 1dp
        // nudges it down.
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + ScreenUtils.dip2px(getContext(), 1);

        // Software layering lets the BlurMaskFilter below draw on older hardware-accelerated
        // canvases; the SOLID blur adds a halo outside the badge circle.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);
        mSchemeBasicPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        int cx = x + mPadding;
        int cy = mPadding;
        // Same centering as the month cell but from the row top. With mItemHeight 80 and mPadding
        // 8, the center y is 8 + (80 - 8 - 8) / 2 = 40.
        int radius = (x + mItemWidth - mPadding - cx) / 2;
        //画圆
        canvas.drawCircle(cx + radius, cy + (mItemHeight - mPadding - cy) / 2, radius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());
        // The badge center lies half a radius inside the right padding line, and the label is
        // centered on it using its measured width.
        float postion = x + mItemWidth - mPadding - mRadio / 2;
        int i = mPadding;
        canvas.drawCircle(postion, i + mRadio, mRadio, mSchemeBasicPaint);
        canvas.drawText(calendar.getScheme(), postion - getTextWidth(calendar.getScheme()) / 2, i + mSchemeBaseLine, mTextPaint);
    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int top = -mItemHeight / 2;

        java.util.Calendar currentTime = java.util.Calendar.getInstance();
        currentTime.setTime(new Date());
        String dayText;
        // The word for today needs the library's current-month and current-day flags plus a year
        // matching the device clock.
        if (calendar.isCurrentMonth() && calendar.isCurrentDay() &&
                calendar.getYear() == currentTime.get(java.util.Calendar.YEAR)) {
            dayText = "今天";
        } else {

            dayText = String.valueOf(calendar.getDay());
        }
        if (isSelected) {
            // A selected day outside the bookable window falls back to the other-month paint with
            // no dot, so selecting such a day does not make it look bookable.
            if (canAppoint(new Date(calendar.getTimeInMillis()))) {
                canvas.drawText(dayText, cx, mTextBaseLine,
                        mSelectTextPaint);
                if (hasCoupon(calendar)) {
                    canvas.drawCircle(cx,
                            mTextBaseLine + mItemHeight / 8,
                            ScreenUtils.dip2px(getContext(), 2.5f),
                            mSelectTextPaint);
                }
            } else {
                canvas.drawText(dayText, cx, mTextBaseLine,
                        mOtherMonthTextPaint);
            }
        } else if (hasScheme) {
            // Unselected scheme days skip the bookable-window check: current-month days use the
            // scheme text paint and the others the other-month paint.
            canvas.drawText(dayText, cx, mTextBaseLine,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            // Recolors the shared badge paint red for the coupon dot, which keeps that paint's
            // blur mask. onDrawScheme sets its own color before drawing, so the badge is
            // unaffected.
            mSchemeBasicPaint.setColor(ContextCompat.getColor(getContext(), R.color.red));
            if (hasCoupon(calendar)) {

                canvas.drawCircle(cx,
                        mTextBaseLine + mItemHeight / 8,
                        ScreenUtils.dip2px(getContext(), 2.5f),
                        mSchemeBasicPaint);
            }
        } else {
            // Plain unselected days get normal text and a red coupon dot only inside the window;
            // outside it they get the other-month paint and no dot.
            if (canAppoint(new Date(calendar.getTimeInMillis()))) {
                canvas.drawText(dayText, cx, mTextBaseLine,
                        mCurMonthTextPaint);
                if (hasCoupon(calendar)) {
                    Paint paint = new Paint();
                    paint.setTextSize(mOtherMonthTextPaint.getTextSize());
                    paint.setColor(ContextCompat.getColor(getContext(), R.color.red));
                    canvas.drawCircle(cx,
                            mTextBaseLine + mItemHeight / 8,
                            ScreenUtils.dip2px(getContext(), 2.5f),
                            paint);
                }
            } else {
                canvas.drawText(dayText, cx, mTextBaseLine,
                        mOtherMonthTextPaint);
            }
        }
    }

    private float getTextWidth(String text) {
        return mTextPaint.measureText(text, 0, text.length());
    }

    public boolean hasCoupon(Calendar calendar) {
        // Before any successful coupon call the static info is null, and no cell shows a coupon
        // dot.
        if (AppointViewModel.appointCouponInfo == null) {
            return false;
        }
        // Weekend days read the weekend flag and every other day the workday flag.
        if ((calendar.isWeekend() && AppointViewModel.appointCouponInfo.getHasWeekendCoupon()) ||
                (!calendar.isWeekend() && AppointViewModel.appointCouponInfo.getHasWorkdayCoupon())) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * True from tomorrow's midnight up to, but not including, the midnight 30 days later, which
     * makes 30 calendar days bookable. At 14:30 on 10 March, start is 11 March 00:00 and the end
     * 10 April 00:00. So 11 March and 9 April qualify, while today and 10 April do not.
     */
    private boolean canAppoint(Date date) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        cal.add(java.util.Calendar.DATE, 1);
        Date start = cal.getTime();
        cal.add(java.util.Calendar.DATE, 30);
        if (date.before(cal.getTime()) && !date.before(start)) {
            return true;
        } else {
            return false;
        }
    }
}
