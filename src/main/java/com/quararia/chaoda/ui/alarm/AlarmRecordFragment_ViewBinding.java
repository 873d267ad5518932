/*
 * Binds AlarmRecordFragment's refresh layout, RecyclerView and container to views inside a given
 * source view, and unbind clears them. No click listeners are attached, so unbind only nulls
 * fields.
 */
package com.quararia.chaoda.ui.alarm;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlarmRecordFragment_ViewBinding implements Unbinder {
  private AlarmRecordFragment target;

  @UiThread
  public AlarmRecordFragment_ViewBinding(final AlarmRecordFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The containerView field is bound to the view with id ll_left; the field name and the id
    // differ.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'containerView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv = null;
    target.containerView = null;
  }
}
