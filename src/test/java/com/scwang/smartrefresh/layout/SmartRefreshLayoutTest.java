package com.scwang.smartrefresh.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {
    private SmartRefreshLayout layout;
    private final int[] refreshes = {0};
    private final int[] loads = {0};

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new SmartRefreshLayout(activity, null);
        layout.addView(new ClassicsHeader(activity));
        layout.addView(new View(activity));
        activity.setContentView(layout, new FrameLayout.LayoutParams(1080, 1920));
        layout.setOnRefreshListener(refreshLayout -> refreshes[0]++);
        layout.setOnLoadMoreListener(refreshLayout -> loads[0]++);
        relayout();
    }

    private void relayout() {
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
    }

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            float y = fromY + (toY - fromY) * i / 4;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 500, y, 0));
            relayout();
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 500, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void autoRefreshRunsTheListenerOnceUntilFinished() {
        assertTrue(layout.autoRefresh());
        assertEquals(RefreshState.Refreshing, layout.getState());
        assertFalse(layout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshes[0]);

        layout.finishRefresh();
        assertEquals(RefreshState.None, layout.getState());
        assertTrue(layout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, refreshes[0]);

        layout.finishRefresh();
        layout.setEnableRefresh(false);
        assertFalse(layout.autoRefresh());
    }

    @Test
    public void pullingDownRefreshesAndPullingUpLoadsMore() {
        drag(200, 900);
        assertEquals(RefreshState.Refreshing, layout.getState());
        assertEquals(1, refreshes[0]);
        // Nothing else starts while refreshing.
        drag(900, 200);
        assertEquals(0, loads[0]);
        layout.finishRefresh();

        drag(900, 200);
        assertEquals(RefreshState.Loading, layout.getState());
        assertEquals(1, loads[0]);
        layout.finishLoadMore();
        assertEquals(RefreshState.None, layout.getState());

        // A short pull snaps back without starting anything.
        drag(200, 240);
        assertEquals(RefreshState.None, layout.getState());

        layout.setEnableLoadMore(false);
        drag(900, 200);
        assertEquals(1, loads[0]);
        assertEquals(RefreshState.None, layout.getState());
    }
}
