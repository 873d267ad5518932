/*
 * Connects NextMaintainFragment to its inflated layout. The constructor finds each required view
 * by id, casts it into the matching fragment field and attaches debounced click listeners that
 * call backClick and call. unbind reverses this by nulling those fields and detaching the
 * listeners, and it may succeed only once per binding.
 */
package com.quararia.chaoda.ui.maintain;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class NextMaintainFragment_ViewBinding implements Unbinder {
  private NextMaintainFragment target;

  /**
   * Kept so unbind can detach the back-button listener.
   */
  private View view7f09035b;

  /**
   * Kept so unbind can detach the call listener.
   */
  private View view7f090845;

  @UiThread
  public NextMaintainFragment_ViewBinding(final NextMaintainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // quoted string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_total_oil, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rvCity, "field 'rv'", RecyclerView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMileage'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDate'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign_desc, "field 'tvSign'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_project_tag, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOldPrice'", TextView.class);
    target.tvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tv_track, "field 'tvTotalDiscount'", TextView.class);
    target.c = Utils.findRequiredViewAsType(source, R.id.c1, "field 'c'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bar, "method 'backClick'");
    view7f09035b = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // task posted to the main thread runs, so a double tap triggers backClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'call'");
    view7f090845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NextMaintainFragment target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;
    target.tvMileage = null;
    target.tvDate = null;
    target.tvSign = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvTotalDiscount = null;
    target.c = null;

    // Removing the listeners stops these views from keeping a path back to the fragment.
    view7f09035b.setOnClickListener(null);
    view7f09035b = null;
    view7f090845.setOnClickListener(null);
    view7f090845 = null;
  }
}
