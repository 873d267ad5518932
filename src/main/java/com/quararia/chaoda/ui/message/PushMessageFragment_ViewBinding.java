/*
 * Stores the refresh layout and the RecyclerView on PushMessageFragment. There are no click
 * bindings, so unbind only nulls the two fields. A missing id or a wrong view type throws while
 * binding, and a second unbind throws because the target is already null.
 */
package com.quararia.chaoda.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds PushMessageFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class PushMessageFragment_ViewBinding implements Unbinder {
  private PushMessageFragment target;

  public PushMessageFragment_ViewBinding(final PushMessageFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PushMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv = null;
  }
}
