/*
 * Connects ApplyRecordFragment's rv and tvTitle fields and its back-icon click to the inflated
 * layout, and clears them in unbind. Lookups fail with an error naming the field when a required
 * id is missing or the view has a different type.
 */
package com.quararia.chaoda.ui.movecar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class ApplyRecordFragment_ViewBinding implements Unbinder {
  private ApplyRecordFragment target;

  private View view2131297119;

  @UiThread
  public ApplyRecordFragment_ViewBinding(final ApplyRecordFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    // The iv_back view is kept only so unbind can remove its listener.
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyRecordFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTitle = null;

    view2131297119.setOnClickListener(null);
    view2131297119 = null;
  }
}
