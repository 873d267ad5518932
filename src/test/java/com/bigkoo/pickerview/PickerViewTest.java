package com.bigkoo.pickerview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerViewTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<NumberPicker> wheels(Dialog dialog) {
        List<View> all = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), all);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View view : all) {
            if (view instanceof NumberPicker) {
                wheels.add((NumberPicker) view);
            }
        }
        return wheels;
    }

    private static void tapText(Dialog dialog, String text) {
        List<View> all = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), all);
        for (View view : all) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** As a user turning the wheel: the change listener is told. */
    private static void turn(NumberPicker wheel, int value) {
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void timePickerHandsOverTheShownFieldsAndKeepsTheDayInTheMonth() {
        Date[] picked = new Date[1];
        TimePickerView picker = new TimePickerView.Builder(activity, (date, v) -> picked[0] = date)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("OK")
                .build();
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(dialog);
        assertEquals(3, wheels.size());
        wheels.get(0).setValue(2021);
        wheels.get(1).setValue(2);
        wheels.get(2).setValue(31);
        tapText(dialog, "OK");
        assertEquals("2021-02-28", new SimpleDateFormat("yyyy-MM-dd").format(picked[0]));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timePickerStaysInsideItsRange() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, 3);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DATE, 30);
        Date[] picked = new Date[1];
        new TimePickerView.Builder(activity, (date, v) -> picked[0] = date)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(start, end)
                .build().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker year = wheels(dialog).get(0);
        assertEquals(start.get(Calendar.YEAR), year.getValue());
        assertEquals(end.get(Calendar.YEAR), year.getMaxValue());
        tapText(dialog, "确定");
        assertFalse(picked[0].before(start.getTime()));
        assertFalse(picked[0].after(end.getTime()));
    }

    @Test
    public void optionsPickerLinksItsWheelsAndHandsOverTheIndexes() {
        int[] picked = new int[3];
        OptionsPickerView picker = new OptionsPickerView.Builder(activity, (o1, o2, o3, v) -> {
            picked[0] = o1;
            picked[1] = o2;
            picked[2] = o3;
        }).build();
        ArrayList<String> provinces = new ArrayList<>(Arrays.asList("A", "B"));
        ArrayList<ArrayList<String>> cities = new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList("A1", "A2")), new ArrayList<>(Arrays.asList("B1", "B2", "B3"))));
        ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList("a1x")), new ArrayList<>(Arrays.asList("a2x", "a2y")))),
                new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList("b1x")), new ArrayList<>(Arrays.asList("b2x")),
                        new ArrayList<>(Arrays.asList("b3x", "b3y", "b3z"))))));
        picker.setPicker(provinces, cities, districts);
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(dialog);
        assertArrayEquals(new String[]{"A1", "A2"}, wheels.get(1).getDisplayedValues());

        turn(wheels.get(0), 1);
        assertArrayEquals(new String[]{"B1", "B2", "B3"}, wheels.get(1).getDisplayedValues());
        turn(wheels.get(1), 2);
        assertArrayEquals(new String[]{"b3x", "b3y", "b3z"}, wheels.get(2).getDisplayedValues());
        turn(wheels.get(2), 1);
        tapText(dialog, "确定");
        assertArrayEquals(new int[]{1, 2, 1}, picked);
    }
}
