/*
 * Binds RefuelBookingFragment's title, station texts, price line and grade grid from the inflated
 * layout, and routes the back and confirm taps to backClick and click. All lookups are required,
 * so a layout missing one of these ids fails when the binding is built. unbind nulls the six
 * fields and detaches both listeners, and may be called only once.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to RefuelBookingFragment and clears them again in unbind.
 */
public class RefuelBookingFragment_ViewBinding implements Unbinder {
  private RefuelBookingFragment target;

  private View view_iv_back;

  private View view_bt_confirm;

  public RefuelBookingFragment_ViewBinding(final RefuelBookingFragment target, View source) {
    this.target = target;

    View view;
    // These fields must be set before initView, which writes the station's name, address and
    // distance into them right away.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // The confirm button is not a field of the fragment. It is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
    view_bt_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefuelBookingFragment target = this.target;
    // Nulling target before the fields makes a repeated unbind throw "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvPrice = null;
    target.rv = null;

    // Dropping the listeners frees the anonymous classes, which hold the fragment through target.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_bt_confirm.setOnClickListener(null);
    view_bt_confirm = null;
  }
}
