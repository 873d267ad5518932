/*
 * Binds BuySuccessFragment's title and three click targets. The back button goes to backClick,
 * while both the confirm text and the activate view go to the same click(View) method with the
 * clicked view. The three views are kept so that unbind can detach their listeners; unbind may run
 * only once.
 */
package com.quararia.chaoda.ui.trip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

/**
 * Binds BuySuccessFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class BuySuccessFragment_ViewBinding implements Unbinder {
  private BuySuccessFragment target;

  private View ivBackView;

  private View tvSureView;

  private View cActivateView;

  public BuySuccessFragment_ViewBinding(final BuySuccessFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'click'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so click can tell tv_sure from c_activate by the view
        // it receives.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_activate, "method 'click'");
    cActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as tv_sure; the argument p0 is the c_activate view itself.
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuySuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before its fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.title = null;

    // All three listeners are cleared so that none of the anonymous listeners keeps the fragment
    // alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    cActivateView.setOnClickListener(null);
    cActivateView = null;
  }
}
