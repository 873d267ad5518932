/*
 * Looks up ConfirmOrderFragment's seven views and three click targets from the inflated layout
 * during construction. It throws if any id is absent or has the wrong type. The address row and
 * the pay button share the fragment's click(View), which receives the tapped view so it can branch
 * on its id. Each click view is kept in a field so unbind can detach its listener.
 */
package com.quararia.chaoda.ui.mall;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to ConfirmOrderFragment and clears them again in unbind.
 */
public class ConfirmOrderFragment_ViewBinding implements Unbinder {
  private ConfirmOrderFragment target;

  private View view_iv_back;

  /**
   * Kept only so unbind can remove this view's listener, like the other two click views.
   */
  private View view_c_address;

  private View view_tv_pay;

  public ConfirmOrderFragment_ViewBinding(final ConfirmOrderFragment target, View source) {
    this.target = target;

    // One local is reused for each click target before being stored in that target's own field.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.c_address, "method 'click'");
    view_c_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, because click tells the address row from the pay
        // button by id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'click'");
    view_tv_pay = view;
    // Debounced: taps before the listener re-arms are dropped, so a quick double tap on pay calls
    // click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderFragment target = this.target;
    // The first unbind clears target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvLocation = null;
    target.rv = null;
    target.tvCount = null;
    target.tvCost = null;

    // Detaching the listeners stops the views from reaching the fragment after unbinding.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_c_address.setOnClickListener(null);
    view_c_address = null;
    view_tv_pay.setOnClickListener(null);
    view_tv_pay = null;
  }
}
