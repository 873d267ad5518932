/*
 * Draws each day cell of the month calendar used for booking. A selected day gets a filled circle,
 * a day with a scheme gets a small labeled badge in the top-right corner, and every day gets its
 * number or the word for today. Unselected days inside the bookable window use the current-month
 * text paint, and all other unselected days use the other-month paint. A dot below the number
 * marks days whose weekday or weekend type has a coupon, according to the static coupon info in
 * AppointViewModel. The badge paints are configured once in the constructor and reused for every
 * cell.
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
import com.haibin.calendarview.MonthView;
import com.xh.baselibrary.util.ScreenUtils;

import java.util.Date;

public class CustomMonthView extends MonthView {
    private Paint mTextPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    private float mRadio;//圆点半径
    private int mPadding;
    private float mSchemeBaseLine;

    public CustomMonthView(Context context) {
        super(context);
        mTextPaint.setTextSize(ScreenUtils.dip2px(context, 8));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mRadio = ScreenUtils.dip2px(getContext(), 7);
        mPadding = ScreenUtils.dip2px(getContext(), 4);
        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Offset from the cell top plus padding to the badge text baseline. The badge radius
        // reaches the circle center, half the font's full height minus its descent moves the
        // baseline so the text sits about that center, and 1dp nudges it down.
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + ScreenUtils.dip2px(getContext(), 1);
        // The layer is switched to software because BlurMaskFilter is not drawn on
        // hardware-accelerated canvases on older Android versions. The SOLID blur then adds a soft
        // halo around the badge circle.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);
        mSchemeBasicPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        int cx = x + mPadding;
        int cy = y + mPadding;
        // The radius is half the cell width less the padding on both sides, which centers the
        // circle in the cell. With mItemWidth 100 and mPadding 8, the radius is 42 and the center
        // x is x + 8 + 42 = x + 50. The center y works out to y + mItemHeight / 2.
        int radius = (x + mItemWidth - mPadding - cx) / 2;
        //画圆
        canvas.drawCircle(cx + radius, cy + (y + mItemHeight - mPadding - cy) / 2, radius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());
        // The badge center sits half a radius in from the right padding line, so half a radius of
        // the circle extends past that line. The label is centered on the badge by subtracting
        // half its measured width.
        float postion = x + mItemWidth - mPadding - mRadio / 2;
        int i = y + mPadding;
        canvas.drawCircle(postion, i + mRadio, mRadio, mSchemeBasicPaint);
        canvas.drawText(calendar.getScheme(), postion - getTextWidth(calendar.getScheme()) / 2, i + mSchemeBaseLine, mTextPaint);
    }


    private float getTextWidth(String text) {
        return mTextPaint.measureText(text, 0, text.length());
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int top = y - mItemHeight / 8;
        java.util.Calendar currentTime = java.util.Calendar.getInstance();
        currentTime.setTime(new Date());
        String dayText;
        // The word for today is shown only when the library marks the cell as current month and
        // current day and its year matches the device clock's year.
        if (calendar.isCurrentMonth() && calendar.isCurrentDay() &&
                calendar.getYear() == currentTime.get(java.util.Calendar.YEAR)) {
            dayText = "今天";
        } else {
            dayText = String.valueOf(calendar.getDay());
        }
        // Selected days skip the bookable-window check and always draw in the selected paint. When
        // a coupon applies, the dot is drawn in that same paint.
        if (isSelected) {
            canvas.drawText(dayText, cx,
                    mTextBaseLine + y,
                    mSelectTextPaint);
            if (hasCoupon(calendar)) {

                canvas.drawCircle(cx,
                        mTextBaseLine + y + mItemHeight / 8,
                        ScreenUtils.dip2px(getContext(), 2.5f),
                        mSelectTextPaint);
            }
        } else {
            // Only unselected days inside the window get normal text and a red coupon dot, 2.5dp
            // in radius and an eighth of the cell height below the baseline. Other unselected days
            // use the other-month paint and get no dot.
            if (canAppoint(new Date(calendar.getTimeInMillis()))) {
                canvas.drawText(dayText, cx,
                        mTextBaseLine + y,
                        mCurMonthTextPaint);
                if (hasCoupon(calendar)) {
                    Paint paint = new Paint();
                    paint.setTextSize(mOtherMonthTextPaint.getTextSize());
                    paint.setColor(ContextCompat.getColor(getContext(), R.color.red));
                    canvas.drawCircle(cx,
                            mTextBaseLine + y + mItemHeight / 8,
                            ScreenUtils.dip2px(getContext(), 2.5f),
                            paint);
                }
            } else {
                canvas.drawText(dayText, cx,
                        y + mTextBaseLine,
                        mOtherMonthTextPaint);
            }
        }
    }

    public boolean hasCoupon(Calendar calendar) {
        if (AppointViewModel.appointCouponInfo == null) {
            return false;
        }
        // Weekend days use the weekend flag and all other days the workday flag, so a shop with
        // only a weekend coupon marks only the days the library reports as weekend.
        if ((calendar.isWeekend() && AppointViewModel.appointCouponInfo.getHasWeekendCoupon()) ||
                (!calendar.isWeekend() && AppointViewModel.appointCouponInfo.getHasWorkdayCoupon())) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bookable window runs from now+1 day (inclusive) to now+31 days (exclusive). Both bounds are
     * taken at midnight, so a day's own midnight timestamp is compared by date alone.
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
        // At 14:30 on 10 March, start becomes 11 March 00:00 and this moves the end to 10 April
        // 00:00, so 11 March is bookable and 10 April is not.
        cal.add(java.util.Calendar.DATE, 30);
        if (date.before(cal.getTime()) && !date.before(start)) {
            return true;
        } else {
            return false;
        }
    }
}
