/*
 * Looks up InvoiceDetailFragment's views in an inflated layout, stores them in the fragment's
 * fields and wires the back and confirm taps to backClick and click. The constructor must run
 * after the layout is inflated and before the fragment reads any bound field. unbind reverses
 * every step exactly once: it nulls the fields and detaches both listeners.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to InvoiceDetailFragment and clears them again in unbind.
 */
public class InvoiceDetailFragment_ViewBinding implements Unbinder {
  private InvoiceDetailFragment target;

  private View view_iv_back;

  private View view_bt_confirm;

  public InvoiceDetailFragment_ViewBinding(final InvoiceDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in the message. A layout change therefore fails here, at bind
    // time, instead of later.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", View.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // bt_confirm is both stored as btConfirm and given a click listener. The view is also kept in
    // view_bt_confirm so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
    view_bt_confirm = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches click only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceDetailFragment target = this.target;
    // Clearing the target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.tvName = null;
    target.etEmail = null;
    target.btConfirm = null;

    // Removing the listeners releases the anonymous classes' hold on the fragment.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_bt_confirm.setOnClickListener(null);
    view_bt_confirm = null;
  }
}
