/*
 * Fills the fragment's only list view from the layout id rv on construction and nulls it in
 * unbind, which throws if called twice.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to RefuelDiscountItemFragment and clears them again in unbind.
 */
public class RefuelDiscountItemFragment_ViewBinding implements Unbinder {
  private RefuelDiscountItemFragment target;

  public RefuelDiscountItemFragment_ViewBinding(final RefuelDiscountItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if rv is absent from the layout or
    // is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RefuelDiscountItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the fragment from holding the old list view after its layout is
    // gone.
    target.rv = null;
  }
}
