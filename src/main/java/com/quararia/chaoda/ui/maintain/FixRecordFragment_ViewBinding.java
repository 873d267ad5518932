/*
 * Connects FixRecordFragment's layout to its fields and its back-button handler when constructed,
 * and undoes that in unbind. The back button's view is kept in ivBackView because unbind must
 * remove its listener. The field views only need to be nulled on the fragment.
 */
package com.quararia.chaoda.ui.maintain;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

/**
 * Binds FixRecordFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class FixRecordFragment_ViewBinding implements Unbinder {
  private FixRecordFragment target;

  private View ivBackView;

  public FixRecordFragment_ViewBinding(final FixRecordFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    // The debounced listener drops taps that arrive before it re-arms, so a fast double tap calls
    // backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    FixRecordFragment target = this.target;
    // target doubles as the bound flag. It is cleared on the first unbind, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvCarNum = null;
    target.rv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
