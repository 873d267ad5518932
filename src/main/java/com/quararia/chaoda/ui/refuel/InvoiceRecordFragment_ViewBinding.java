/*
 * Binds InvoiceRecordFragment's title, refresh layout and RecyclerView from the inflated layout
 * and routes the back tap to backClick. unbind nulls those fields and detaches the listener, and
 * may be called only once.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the layout's views and click handlers to InvoiceRecordFragment and clears them again in unbind.
 */
public class InvoiceRecordFragment_ViewBinding implements Unbinder {
  private InvoiceRecordFragment target;

  private View view_iv_back;

  public InvoiceRecordFragment_ViewBinding(final InvoiceRecordFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The view must be a SmartRefreshLayout, or binding throws here.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceRecordFragment target = this.target;
    // A second call fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.smartRefreshLayout = null;
    target.rv = null;

    // Only the back view carries a listener, so it is the only view reference kept.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
