/*
 * Finds the fragment's RecyclerView by id when bound, and clears the field again in unbind.
 */
package com.quararia.chaoda.ui.insurance;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

/**
 * Binds InsuranceCardFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class InsuranceCardFragment_ViewBinding implements Unbinder {
  private InsuranceCardFragment target;

  public InsuranceCardFragment_ViewBinding(final InsuranceCardFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InsuranceCardFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets the fragment outlive its view without holding on to it.
    target.rv = null;
  }
}
