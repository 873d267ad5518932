/*
 * Assigns TbkOrderItemFragment's list from the layout by id and nulls it on unbind. With no click
 * handlers, only the target needs tracking.
 */
package com.quararia.chaoda.ui.tbk;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to TbkOrderItemFragment and clears them again in unbind.
 */
public class TbkOrderItemFragment_ViewBinding implements Unbinder {
  private TbkOrderItemFragment target;

  public TbkOrderItemFragment_ViewBinding(final TbkOrderItemFragment target, View source) {
    this.target = target;

    // Throws if the id rv is missing or is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TbkOrderItemFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
