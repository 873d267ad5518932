/*
 * An item of a list whose most visible row becomes active. The defaults compute visibility from
 * the view's local visible rectangle and do nothing on activation or deactivation, so an item only
 * overrides what it needs.
 */
package com.lormelio.videolist.visibility.items;

import android.graphics.Rect;
import android.view.View;

/**
 * An entry of a list whose most visible row becomes the "active" one (for example the row whose
 * video may play). The defaults let a plain data bean be a list item.
 */
public interface ListItem {

    /**
     * How much of the row's view is on screen, 0..100.
     */
    default int getVisibilityPercents(View view) {
        Rect rect = new Rect();
        // Gives 0 for a missing view, a view with zero height (which also avoids dividing by
        // zero), or a view that is fully off screen.
        if (view == null || view.getHeight() == 0 || !view.getLocalVisibleRect(rect)) {
            return 0;
        }
        // Integer division rounds down, so 150 visible pixels of a 200-pixel view give 75.
        return rect.height() * 100 / view.getHeight();
    }

    default void setActive(View newActiveView, int newActiveViewPosition) {
    }

    default void deactivate(View currentView, int position) {
    }
}
