/*
 * Attaches an AllCouponFragment to its layout: it fills tvTitle, viewPager and tabLayout from the
 * source view, failing if any id is absent or of the wrong type, and hooks the back arrow to
 * backClick through a debouncing listener. unbind reverses this once; calling it again throws
 * IllegalStateException.
 */
package com.quararia.chaoda.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;

public class AllCouponFragment_ViewBinding implements Unbinder {
  private AllCouponFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view.
   */
  private View viewBack;

  public AllCouponFragment_ViewBinding(final AllCouponFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    AllCouponFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewPager = null;
    target.tabLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
