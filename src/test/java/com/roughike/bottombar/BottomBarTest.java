package com.roughike.bottombar;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {

    private static BottomBarTab tab(Context context, int id, String title) {
        BottomBarTab tab = new BottomBarTab(context);
        tab.setId(id);
        tab.setText(title);
        return tab;
    }

    @Test
    public void listenerHearsTheFirstTabAtOnceThenEachNewTabBeforeTheSelectionMoves() {
        Context context = RuntimeEnvironment.getApplication();
        BottomBar bar = new BottomBar(context);
        bar.addView(tab(context, 11, "device"));
        bar.addView(tab(context, 22, "record"));
        List<String> heard = new ArrayList<>();

        bar.setOnTabSelectListener(tabId -> heard.add(tabId + " while on " + bar.getCurrentTab().getTitle()));
        bar.selectTabAtPosition(bar.findPositionForTabWithId(11));
        bar.selectTabAtPosition(bar.findPositionForTabWithId(22));

        assertEquals(List.of("11 while on device", "22 while on device"), heard);
        assertEquals(22, bar.getCurrentTabId());
        bar.getChildAt(0).performClick();
        assertEquals(11, bar.getCurrentTabId());
    }
}
