package com.haibin.calendarview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {
    /** Records what the calendar asks a project MonthView subclass to draw. */
    public static class RecordingMonthView extends MonthView {
        static final List<String> texts = new ArrayList<>();
        static final List<String> selected = new ArrayList<>();

        public RecordingMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            selected.add(calendar + "@" + x + "," + y);
            return true;
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            texts.add(calendar.getDay() + (calendar.isCurrentMonth() ? "" : "o"));
        }
    }

    private CalendarView calendarView;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        RecordingMonthView.texts.clear();
        RecordingMonthView.selected.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        calendarView = new CalendarView(activity, null);
        activity.setContentView(calendarView, new FrameLayout.LayoutParams(700, -2));
        calendarView.setMonthView(RecordingMonthView.class);
        calendarView.setOnMonthChangeListener((year, month) -> events.add("month " + year + "-" + month));
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                events.add("select " + calendar + " " + isClick);
            }
        });
        // Days before the 10th cannot be chosen.
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                return calendar.getDay() < 10;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                events.add("blocked " + calendar);
            }
        });
    }

    private MonthView monthView() {
        for (int i = 0; i < calendarView.getChildCount(); i++) {
            if (calendarView.getChildAt(i) instanceof RecordingMonthView) {
                return (MonthView) calendarView.getChildAt(i);
            }
        }
        throw new AssertionError("no month view");
    }

    private void layoutAndDraw() {
        calendarView.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        calendarView.layout(0, 0, 700, calendarView.getMeasuredHeight());
        RecordingMonthView.texts.clear();
        RecordingMonthView.selected.clear();
        Bitmap bitmap = Bitmap.createBitmap(700, calendarView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        calendarView.draw(new Canvas(bitmap));
    }

    private void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void drawsTheMonthThroughTheSubclassAndMarksTheChosenDay() {
        // May 2024 begins on a Wednesday: the grid starts on Sunday 28 April.
        calendarView.scrollToCalendar(2024, 5, 15);
        assertEquals("month 2024-5", events.get(0));
        assertEquals("select 2024-5-15 false", events.get(1));
        layoutAndDraw();
        assertEquals(42, RecordingMonthView.texts.size());
        assertEquals("28o", RecordingMonthView.texts.get(0));
        assertEquals("1", RecordingMonthView.texts.get(3));
        assertEquals("8o", RecordingMonthView.texts.get(41));
        // 15 May is the Wednesday of the third row.
        MonthView view = monthView();
        assertEquals(1, RecordingMonthView.selected.size());
        assertEquals("2024-5-15@" + 3 * view.mItemWidth + "," + 2 * view.mItemHeight, RecordingMonthView.selected.get(0));
    }

    @Test
    public void tapsSelectDaysUnlessInterceptedAndPagingReportsTheMonth() {
        calendarView.scrollToCalendar(2024, 5, 8);
        // Intercepted: not selected, no select event.
        assertEquals(1, events.size());
        assertNull(calendarView.selected);
        layoutAndDraw();
        MonthView view = monthView();

        // Thursday of the fourth row: 23 May.
        tap(view, 4 * view.mItemWidth + 5, 3 * view.mItemHeight + 5);
        assertEquals("select 2024-5-23 true", events.get(events.size() - 1));
        // Monday of the second row: 6 May, blocked.
        tap(view, 1 * view.mItemWidth + 5, 1 * view.mItemHeight + 5);
        assertEquals("blocked 2024-5-6", events.get(events.size() - 1));
        assertEquals(2024, calendarView.selected.getYear());
        assertEquals(23, calendarView.selected.getDay());

        calendarView.scrollToNext();
        calendarView.scrollToNext();
        calendarView.scrollToPre();
        assertTrue(events.containsAll(List.of("month 2024-6", "month 2024-7")));
        assertEquals("month 2024-6", events.get(events.size() - 1));
    }
}
