/*
 * Finds the tab bar and the ViewPager in the inflated view and stores them on CouponFragment,
 * which has no click handlers; unbind clears both.
 */
package com.quararia.chaoda.ui.mine;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to CouponFragment and clears them again in unbind.
 */
public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or has the wrong view type.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // Guards against a second unbind, which would otherwise act on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
