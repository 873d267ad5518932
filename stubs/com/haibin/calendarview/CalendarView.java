// Stand-in for com.haibin.calendarview.CalendarView (CalendarView library, not served): a row of
// weekday names over a month grid (MonthView) or, while folded by its CalendarLayout, the week of
// the selected day (WeekView). Tapping a day selects it and reports it, unless the intercept
// listener blocks it; scrollToPre / scrollToNext / scrollToCalendar change the month shown.
// Selection is always of single days (setSelectRangeMode is accepted and changes nothing), and
// reported through OnCalendarSelectListener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only single-day selection exists here, so setSelectRangeMode does nothing. In the library it
 * switches the view to range selection, which is reported through a separate range listener.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private int year;
    private int month;
    Calendar selected;
    private boolean weekMode;
    private MonthView monthView;
    private WeekView weekView;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.parseColor("#666666"));
            text.setPadding(0, 12, 0, 12);
            weekBar.addView(text, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Calendar today = Calendar.of(java.util.Calendar.getInstance());
        year = today.getYear();
        month = today.getMonth();
        monthView = new MonthView(context);
        weekView = new WeekView(context);
        attach(monthView);
        attach(weekView);
        refresh();
    }

    private void attach(BaseView view) {
        view.mDelegate = this;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Draws the months with a new instance of this MonthView subclass. */
    public void setMonthView(Class<?> cls) {
        removeView(monthView);
        monthView = (MonthView) create(cls);
        attach(monthView);
        refresh();
    }

    /** Draws the folded week with a new instance of this WeekView subclass. */
    public void setWeekView(Class<?> cls) {
        removeView(weekView);
        weekView = (WeekView) create(cls);
        attach(weekView);
        refresh();
    }

    private BaseView create(Class<?> cls) {
        try {
            return (BaseView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls, e);
        }
    }

    /** Only single days are selected here. */
    public void setSelectRangeMode() {
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * The new month is drawn at once. The library's scrollToPre and scrollToNext scroll the month
     * pager, with animation by default.
     */
    public void scrollToPre() {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void scrollToNext() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    /** Shows the day's month and selects the day (reported with isClick false) unless intercepted. */
    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month);
        Calendar calendar = new Calendar(year, month, day);
        calendar.setCurrentMonth(true);
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            return;
        }
        select(calendar, false);
    }

    /** Folds the calendar to the selected day's week (or unfolds it to the month). */
    void setWeekMode(boolean weekMode) {
        if (this.weekMode != weekMode) {
            this.weekMode = weekMode;
            refresh();
        }
    }

    boolean isWeekMode() {
        return weekMode;
    }

    void onDayClick(Calendar calendar) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (calendar.getYear() != year || calendar.getMonth() != month) {
            showMonth(calendar.getYear(), calendar.getMonth());
        }
        select(calendar, true);
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void showMonth(int newYear, int newMonth) {
        boolean changed = newYear != year || newMonth != month;
        year = newYear;
        month = newMonth;
        refresh();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** Fills the month grid (six weeks from the Sunday on or before the 1st) and the folded week. */
    private void refresh() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        first.add(java.util.Calendar.DAY_OF_MONTH, 1 - first.get(java.util.Calendar.DAY_OF_WEEK));
        monthView.mItems = days(first, 42);

        Calendar anchor = selected != null && selected.getYear() == year && selected.getMonth() == month
                ? selected : new Calendar(year, month, 1);
        java.util.Calendar weekStart = anchor.toJavaCalendar();
        weekStart.add(java.util.Calendar.DAY_OF_MONTH, 1 - weekStart.get(java.util.Calendar.DAY_OF_WEEK));
        weekView.mItems = days(weekStart, 7);

        monthView.setVisibility(weekMode ? GONE : VISIBLE);
        weekView.setVisibility(weekMode ? VISIBLE : GONE);
        monthView.requestLayout();
        monthView.invalidate();
        weekView.requestLayout();
        weekView.invalidate();
    }

    private List<Calendar> days(java.util.Calendar start, int count) {
        List<Calendar> days = new ArrayList<>();
        java.util.Calendar date = (java.util.Calendar) start.clone();
        for (int i = 0; i < count; i++) {
            Calendar day = Calendar.of(date);
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            days.add(day);
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * onCalendarOutOfRange is never called here, since no date range limits what can be tapped.
     * The library calls it when a day outside its set range is clicked.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        /** True blocks the day from being selected. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
