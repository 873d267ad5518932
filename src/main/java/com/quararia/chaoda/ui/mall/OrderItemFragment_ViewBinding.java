/*
 * Binds the single RecyclerView of OrderItemFragment and clears it again in unbind. A missing rv
 * id or a wrong view type throws while binding, and a second unbind throws because the target is
 * already null.
 */
package com.quararia.chaoda.ui.mall;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to OrderItemFragment and clears them again in unbind.
 */
public class OrderItemFragment_ViewBinding implements Unbinder {
  private OrderItemFragment target;

  public OrderItemFragment_ViewBinding(final OrderItemFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
