/*
 * Binds the five views that RefuelOrderFragment marks with @BindView, looking each up by id in the
 * root view and casting it to the field's type. unbind nulls all five fields and forgets the
 * target, so a second call throws IllegalStateException.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;

public class RefuelOrderFragment_ViewBinding implements Unbinder {
  private RefuelOrderFragment target;

  public RefuelOrderFragment_ViewBinding(RefuelOrderFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes binding fail with an exception that names
    // the field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tv_total_discount, "field 'tvTotalDiscount'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTotalOil = Utils.findRequiredViewAsType(source, R.id.tv_total_oil, "field 'tvTotalOil'", TextView.class);
  }

  @Override
  public void unbind() {
    RefuelOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call is caught by the check above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv = null;
    target.tvTotalDiscount = null;
    target.tvTotalMoney = null;
    target.tvTotalOil = null;
  }
}
