/*
 * Binds GroupDetailFragment's list view from the layout and clears it in unbind; there are no
 * click bindings.
 */
package com.quararia.chaoda.ui.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

/**
 * Binds GroupDetailFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class GroupDetailFragment_ViewBinding implements Unbinder {
  private GroupDetailFragment target;

  public GroupDetailFragment_ViewBinding(final GroupDetailFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target already null and throws above.
    this.target = null;

    target.rv = null;
  }
}
