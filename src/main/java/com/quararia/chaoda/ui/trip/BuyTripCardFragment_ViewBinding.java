/*
 * Looks up BuyTripCardFragment's title, banner and empty message, and wires the back button to
 * backClick. unbind clears these fields and the back listener, and may run only once.
 */
package com.quararia.chaoda.ui.trip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;
import com.youth.banner.Banner;

/**
 * Binds BuyTripCardFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class BuyTripCardFragment_ViewBinding implements Unbinder {
  private BuyTripCardFragment target;

  private View ivBackView;

  public BuyTripCardFragment_ViewBinding(final BuyTripCardFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The banner view must be a Banner in the layout; any other type makes this call throw at bind
    // time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap on back normally calls
    // backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    BuyTripCardFragment target = this.target;
    // Guards against a second unbind, which would otherwise try to clear a listener on a view that
    // is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.banner = null;
    target.tvEmpty = null;

    // Clearing the listener drops the anonymous class that references the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
