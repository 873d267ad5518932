/*
 * Connects FeedbackRecordFragment to its layout. The title, the refresh layout and the list become
 * fields, and the back arrow calls backClick through a debouncing listener. unbind nulls the three
 * fields, removes the back arrow's listener and refuses a second call with IllegalStateException.
 */
package com.quararia.chaoda.ui.feedback;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds FeedbackRecordFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class FeedbackRecordFragment_ViewBinding implements Unbinder {
  private FeedbackRecordFragment target;

  /**
   * The only clicked view, kept so unbind can detach its listener.
   */
  private View ivBackView;

  public FeedbackRecordFragment_ViewBinding(final FeedbackRecordFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The back arrow has no field; it is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.smartRefreshLayout = null;
    target.rv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
