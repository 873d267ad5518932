/*
 * Binds RefuelOrderMergeFragment's tab layout, view pager, title and right-hand text views by id
 * from the root view. Binding fails with an exception naming the field if a view is missing or of
 * another type. unbind nulls those four fields and drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;

public class RefuelOrderMergeFragment_ViewBinding implements Unbinder {
  private RefuelOrderMergeFragment target;

  public RefuelOrderMergeFragment_ViewBinding(RefuelOrderMergeFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so its fields can still be cleared after the field itself is
    // nulled.
    RefuelOrderMergeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvRight = null;
    target.tvTitle = null;
  }
}
