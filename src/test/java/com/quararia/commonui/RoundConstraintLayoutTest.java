/*
 * Checks RoundConstraintLayout's background color, using the color-reading and tapping helpers
 * taken from RoundTextViewTest. Both constructors used from code accept setBgColor. A disabled
 * view keeps its disable color through a tap, even when the press color is enabled. A color set
 * with setBgColor is still there after a tap.
 */
package com.quararia.commonui;

import static com.quararia.commonui.RoundTextViewTest.color;
import static com.quararia.commonui.RoundTextViewTest.tap;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundConstraintLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aLayoutMadeInCodeTakesItsColor() {
        RoundConstraintLayout plain = new RoundConstraintLayout(context);
        plain.setBgColor(Color.RED);
        assertEquals(Color.RED, color(plain));

        // The three-argument constructor takes no attributes and style 0, and it must still accept
        // a runtime color.
        RoundConstraintLayout styled = new RoundConstraintLayout(context, null, 0);
        styled.setBgColor(Color.BLUE);
        assertEquals(Color.BLUE, color(styled));
    }

    @Test
    public void aTapWhileDisabledKeepsTheDisabledColor() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rc_enablePressColor, "true")
                .addAttribute(R.attr.rc_pressedColor, "#FF0000FF")
                .addAttribute(R.attr.rc_disableColor, "#FF888888")
                .build();
        RoundConstraintLayout view = new RoundConstraintLayout(context, attrs);
        // The view is disabled before the tap, so the press color must not be applied.
        view.setEnabled(false);

        tap(view);

        // 0xFF888888 is the rc_disableColor value, not the blue pressed color "#FF0000FF".
        assertEquals(0xFF888888, color(view));
    }

    @Test
    public void aBackgroundColorSetAtRuntimeOutlastsATap() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rc_enablePressColor, "true")
                .addAttribute(R.attr.rc_pressedColor, "#FF0000FF")
                .build();
        RoundConstraintLayout view = new RoundConstraintLayout(context, attrs);
        // No normal color attribute is given, so red comes only from this runtime call.
        view.setBgColor(Color.RED);

        tap(view);

        // After the tap the view is back to red, not the pressed blue "#FF0000FF".
        assertEquals(Color.RED, color(view));
    }
}
