// Stand-in for BottomBar (com.roughike.bottombar), not served: one tab, its text is its title.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class BottomBarTab extends TextView {
    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public String getTitle() {
        return getText() == null ? null : getText().toString();
    }
}
