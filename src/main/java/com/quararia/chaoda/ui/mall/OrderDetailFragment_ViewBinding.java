/*
 * Looks up the six views of the detail layout, stores them on OrderDetailFragment and routes
 * clicks on the back view to backClick. Only the back view is kept in a field, so that unbind can
 * remove its listener after clearing the fragment's view fields. A second unbind finds the target
 * already null and throws.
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
 * Binds the layout's views and click handlers to OrderDetailFragment and clears them again in unbind.
 */
public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  private View view_iv_back;

  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent from the layout or the
    // view is not of the given type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    // Debounced, so repeated quick taps call backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, which makes unbind one-shot.
    this.target = null;

    target.title = null;
    target.tvOrderNum = null;
    target.tvStatus = null;
    target.rv = null;
    target.tvCount = null;
    target.tvCost = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
