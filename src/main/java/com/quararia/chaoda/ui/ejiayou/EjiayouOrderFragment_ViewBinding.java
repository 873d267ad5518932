/*
 * Links the order fragment's view fields to views found under a root view and clears them again.
 * The constructor looks up each id and casts it to the field's type, failing with the quoted field
 * name if a view is missing or of another type. unbind drops the stored fragment first, then sets
 * every view field to null so the fragment keeps no reference to views that have gone.
 */
package com.quararia.chaoda.ui.ejiayou;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;

public class EjiayouOrderFragment_ViewBinding implements Unbinder {
  private EjiayouOrderFragment target;

  public EjiayouOrderFragment_ViewBinding(EjiayouOrderFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tv_total_discount, "field 'tvTotalDiscount'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTotalOil = Utils.findRequiredViewAsType(source, R.id.tv_total_oil, "field 'tvTotalOil'", TextView.class);
  }

  @Override
  public void unbind() {
    EjiayouOrderFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv = null;
    target.tvTotalDiscount = null;
    target.tvTotalMoney = null;
    target.tvTotalOil = null;
  }
}
