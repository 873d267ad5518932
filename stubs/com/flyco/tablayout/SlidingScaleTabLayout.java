// Stand-in for FlycoTabLayout's com.flyco.tablayout.SlidingScaleTabLayout (library not served): a
// SlidingTabLayout whose marked title is also drawn larger.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SlidingScaleTabLayout extends SlidingTabLayout {
    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void styleTab(TextView tab, boolean selected) {
        super.styleTab(tab, selected);
        float scale = selected ? 1.2f : 1f;
        tab.setScaleX(scale);
        tab.setScaleY(scale);
    }
}
