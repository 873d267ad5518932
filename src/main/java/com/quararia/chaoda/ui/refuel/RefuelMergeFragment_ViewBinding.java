/*
 * Copies three views of a RefuelMergeFragment's layout into its tab layout, view pager and
 * right-hand image fields, and clears them again. The constructor looks up each view by id in the
 * given root view and casts it to the field's type. unbind nulls the fields, and a second call
 * throws IllegalStateException.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;

public class RefuelMergeFragment_ViewBinding implements Unbinder {
  private RefuelMergeFragment target;

  public RefuelMergeFragment_ViewBinding(RefuelMergeFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    RefuelMergeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivRight = null;
  }
}
