/*
 * Wires LastMaintainFragment's five text views and its call and back buttons when constructed, and
 * reverses that in unbind. Each clickable view is held in its own field because unbind must clear
 * its listener. The text fields are only nulled on the fragment, so the fragment no longer holds
 * the destroyed view tree through them.
 */
package com.quararia.chaoda.ui.maintain;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

/**
 * Binds LastMaintainFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class LastMaintainFragment_ViewBinding implements Unbinder {
  private LastMaintainFragment target;

  private View tvCallView;

  private View ivBackView;

  public LastMaintainFragment_ViewBinding(final LastMaintainFragment target, View source) {
    this.target = target;

    // One local is reused for each click target before being stored in that target's own field.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'call'");
    tvCallView = view;
    // Debounced: taps that arrive before the listener re-arms are dropped, so a double tap starts
    // only one call attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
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
    LastMaintainFragment target = this.target;
    // target is cleared first, so a second unbind throws here rather than reaching the click views
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvCarNum = null;
    target.tvDesc = null;
    target.tvDate = null;
    target.tvShopName = null;

    // The listeners are detached before the references are dropped, so the views stop calling into
    // the fragment.
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
