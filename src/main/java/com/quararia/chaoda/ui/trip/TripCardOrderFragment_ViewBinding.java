/*
 * Looks up TripCardOrderFragment's title, tab strip and pager, and sends back-icon taps to
 * backClick. unbind clears those fields and the listener, so the fragment holds nothing from a
 * destroyed view.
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

/**
 * Binds TripCardOrderFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class TripCardOrderFragment_ViewBinding implements Unbinder {
  private TripCardOrderFragment target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View ivBackView;

  public TripCardOrderFragment_ViewBinding(final TripCardOrderFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    // Debounced, so several quick taps reach backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    TripCardOrderFragment target = this.target;
    // The target is nulled on the first unbind, which is what lets this check catch a repeated
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tab = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
