/*
 * Finds the refresh layout and the RecyclerView in the inflated view and stores them on
 * CouponItemFragment; unbind clears both and may run only once.
 */
package com.quararia.chaoda.ui.mine;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the layout's views and click handlers to CouponItemFragment and clears them again in unbind.
 */
public class CouponItemFragment_ViewBinding implements Unbinder {
  private CouponItemFragment target;

  public CouponItemFragment_ViewBinding(final CouponItemFragment target, View source) {
    this.target = target;

    // Fails at once if the layout lacks smartRefreshLayout or that view has another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind throws.
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv = null;
  }
}
