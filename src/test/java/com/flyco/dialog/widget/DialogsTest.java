package com.flyco.dialog.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void normalDialogButtonsRunTheirListenersInOrder() {
        List<String> calls = new ArrayList<>();
        NormalDialog dialog = new NormalDialog(activity);
        dialog.content("sure?").title("t").btnText("back", "go");
        dialog.setOnBtnClickL(() -> calls.add("first"), () -> {
            calls.add("second");
            dialog.dismiss();
        });
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        assertTrue(find(root, TextView.class, "sure?") != null);
        find(root, TextView.class, "back").performClick();
        assertEquals(List.of("first"), calls);
        assertTrue(dialog.isShowing());
        find(root, TextView.class, "go").performClick();
        assertEquals(List.of("first", "second"), calls);
        assertFalse(dialog.isShowing());

        // A button with no listener closes the dialog.
        NormalDialog single = new NormalDialog(activity);
        single.content("done").btnNum(1).btnText("ok");
        single.show();
        find(single.getWindow().getDecorView(), TextView.class, "ok").performClick();
        assertFalse(single.isShowing());
    }

    @Test
    public void actionSheetReportsTheTappedEntry() {
        int[] tapped = {-1};
        ActionSheetDialog sheet = new ActionSheetDialog(activity, new String[]{"map A", "map B"}, null);
        sheet.setOnOperItemClickL((parent, view, position, id) -> tapped[0] = position);
        sheet.isTitleShow(false).show();
        ListView list = (ListView) find(sheet.getWindow().getDecorView(), ListView.class, null);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals(1, tapped[0]);
    }
}
