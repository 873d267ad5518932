/*
 * Looks up AppointRecordItemFragment's refresh layout and list in the source view and assigns them
 * to its fields; unbind clears both and may run only once. No click listeners are wired here.
 */
package com.quararia.chaoda.ui.trip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds AppointRecordItemFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class AppointRecordItemFragment_ViewBinding implements Unbinder {
  private AppointRecordItemFragment target;

  public AppointRecordItemFragment_ViewBinding(final AppointRecordItemFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppointRecordItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target already null and throws instead of clearing the fields again.
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv = null;
  }
}
