// Stand-in for the BottomBar library's (com.roughike:bottom-bar) tab: one tab of a BottomBar,
// declared in the layout as a child of the bar with android:id and android:text (its title).
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain TextView here, unlike the library's LinearLayout tab with an icon.
 */
public class BottomBarTab extends TextView {

    public BottomBarTab(Context context) {
        this(context, null);
    }

    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
    }

    public String getTitle() {
        return getText() == null ? null : getText().toString();
    }
}
