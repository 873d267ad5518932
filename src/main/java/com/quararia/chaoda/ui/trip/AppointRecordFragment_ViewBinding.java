/*
 * Looks up an AppointRecordFragment's views by id inside a source view. The constructor fills the
 * title, tab and viewPager fields and routes taps on the back icon to backClick. unbind clears
 * those same fields and the listener, and can run only once per binding.
 */
package com.quararia.chaoda.ui.trip;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;

public class AppointRecordFragment_ViewBinding implements Unbinder {
  private AppointRecordFragment target;

  private View ivBackView;

  public AppointRecordFragment_ViewBinding(final AppointRecordFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The back view is kept in a field so unbind can detach its listener later. The debouncing
    // listener collapses rapid repeated taps into one backClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    AppointRecordFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tab = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
