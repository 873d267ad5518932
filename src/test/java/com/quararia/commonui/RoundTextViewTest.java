/*
 * Checks that RoundTextView colours its round background, a GradientDrawable, from layout
 * attributes, from setBgColor and from its enabled state. It also checks that press colouring does
 * not override a disabled colour or a colour set at runtime. Each test builds an AttributeSet with
 * Robolectric, constructs the view and reads the colour back through color(), while tap() feeds a
 * press and release straight into onTouchEvent.
 */
package com.quararia.commonui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundTextViewTest {

    /**
     * Robolectric's application context, used to build every view in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The colour of a round view's background. */
    static int color(View view) {
        // Fails with a ClassCastException if the background is not a GradientDrawable; getColor()
        // returns a ColorStateList, and its default colour is the one used when no state matches.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    /**
     * Calls onTouchEvent directly rather than performClick, so the view's own press handling runs
     * with no click dispatch.
     */
    static void tap(View view) {
        // Down at time 0 and up at time 10 ms, both at (1, 1) with meta state 0, so the view sees
        // one short press and release.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void theThreeArgumentConstructorReadsTheAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rtv_backgroundColor, "#FF00FF00")
                .build();
        // defStyleAttr 0 means only the attribute set supplies the colour, so the background must
        // be exactly 0xFF00FF00.
        RoundTextView view = new RoundTextView(context, attrs, 0);
        assertEquals(0xFF00FF00, color(view));

        // The colour set at runtime replaces the one read from the attributes.
        view.setBgColor(Color.RED);
        assertEquals(Color.RED, color(view));
    }

    @Test
    public void aViewDisabledInTheLayoutShowsTheDisabledColor() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.enabled, "false")
                .addAttribute(R.attr.rtv_disableColor, "#FF888888")
                .build();
        RoundTextView view = new RoundTextView(context, attrs);

        assertEquals(0xFF888888, color(view));
    }

    @Test
    public void aTapWhileDisabledKeepsTheDisabledColor() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rtv_enablePressColor, "true")
                .addAttribute(R.attr.rtv_pressedColor, "#FF0000FF")
                .addAttribute(R.attr.rtv_disableColor, "#FF888888")
                .build();
        RoundTextView view = new RoundTextView(context, attrs);
        // Disabled after construction, unlike the layout case, so setEnabled itself must switch to
        // the disabled colour and keep it through the tap.
        view.setEnabled(false);

        tap(view);

        assertEquals(0xFF888888, color(view));
    }

    @Test
    public void aBackgroundColorSetAtRuntimeOutlastsATap() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rtv_enablePressColor, "true")
                .addAttribute(R.attr.rtv_pressedColor, "#FF0000FF")
                .build();
        RoundTextView view = new RoundTextView(context, attrs);
        // Set before the tap, so after the release the view must show red rather than the blue
        // pressed colour or its default.
        view.setBgColor(Color.RED);

        tap(view);

        assertEquals(Color.RED, color(view));
    }
}
