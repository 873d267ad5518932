/*
 * Puts a 100×100 view inside a 1000×2000 FrameLayout, measured and laid out by hand, and feeds it
 * synthetic MotionEvents through dispatchTouchEvent. The listener reports through two callbacks,
 * counted in clicks and draggedX. The tests read those values together with the view's
 * translation. A tap must fire onClick without moving the view, and a drag must move it and settle
 * on the nearer side.
 */
package com.quararia.chaoda.ui.index;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The floating chat/collision bubble: a tap is a click; a drag moves it and it settles on the nearer side. */
@RunWith(RobolectricTestRunner.class)
public class OnDragTouchListenerTest {
    private View bubble;
    private int clicks;
    private int draggedX;

    @Before
    public void setUp() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        bubble = new View(RuntimeEnvironment.getApplication());
        parent.addView(bubble, new FrameLayout.LayoutParams(100, 100));
        // A view made outside an activity has zero size until measured and laid out. The parent's
        // 1000 width is the span that the side snapping uses.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 2000);
        OnDragTouchListener listener = new OnDragTouchListener(true);
        listener.setOnDraggableClickListener(new OnDragTouchListener.OnDraggableClickListener() {
            @Override
            public void onClick(View v) {
                clicks++;
            }

            @Override
            public void onDragged(View v, int dx, int dy) {
                draggedX = dx;
            }
        });
        bubble.setOnTouchListener(listener);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // All three coordinates are in the bubble's own frame; recycle returns the event to the
        // pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        bubble.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aTapIsAClickAndDoesNotMove() {
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        // A one-pixel move still counts as a tap, so translation stays 0 and onClick fires once.
        touch(MotionEvent.ACTION_MOVE, 51, 51);
        touch(MotionEvent.ACTION_UP, 51, 51);

        assertEquals(1, clicks);
        assertEquals(0f, bubble.getTranslationX(), 0f);
    }

    @Test
    public void aDragMovesTheBubbleWhichSettlesOnTheNearerSide() {
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        // The finger moves by (600, 800), and Y follows it to 800. The bubble's left edge would be
        // at 600, with its center at 650, which is past the middle at 500. It therefore snaps
        // right to 1000 − 100 = 900, and draggedX reports that settled 900, not the raw 600.
        touch(MotionEvent.ACTION_MOVE, 650, 850);
        touch(MotionEvent.ACTION_UP, 650, 850);

        assertEquals(0, clicks);
        assertEquals(900f, bubble.getTranslationX(), 0f);
        assertEquals(800f, bubble.getTranslationY(), 0f);
        assertEquals(900, draggedX);

        // The second drag starts at 950, inside the bubble that now spans 900–1000, and moves left
        // by 650. The left edge would be at 250 with its center at 300, below 500, so the bubble
        // settles at 0.
        touch(MotionEvent.ACTION_DOWN, 950, 850);
        touch(MotionEvent.ACTION_MOVE, 300, 850);
        touch(MotionEvent.ACTION_UP, 300, 850);

        assertEquals(0f, bubble.getTranslationX(), 0f);
    }
}
