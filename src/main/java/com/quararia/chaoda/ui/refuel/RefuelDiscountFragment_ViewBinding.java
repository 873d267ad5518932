/*
 * Construction looks up the tab strip and the pager by id and fails at once if either is missing
 * or has another type. The views go straight into the fragment's fields, and unbind may run only
 * once.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to RefuelDiscountFragment and clears them again in unbind.
 */
public class RefuelDiscountFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. It is null afterwards, which is how a second unbind is detected.
   */
  private RefuelDiscountFragment target;

  public RefuelDiscountFragment_ViewBinding(final RefuelDiscountFragment target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RefuelDiscountFragment target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
