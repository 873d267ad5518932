/*
 * ButterKnife binding for LoggingForApplyFragment. The constructor looks up seven views into the
 * fragment's fields and routes clicks on five views to its click method, and unbind clears them
 * all again. Each clickable view is kept in a field of this class so its listener can be removed
 * later, and unbind may run only once.
 */
package com.quararia.chaoda.ui.movecar;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class LoggingForApplyFragment_ViewBinding implements Unbinder {
  private LoggingForApplyFragment target;

  /**
   * Holds the tv_address view so unbind can remove its click listener; the four fields below do
   * the same for tv_code, iv_back, bt_confirm and bt_back.
   */
  private View view2131298350;

  private View view2131298406;

  private View view2131297119;

  private View view2131296527;

  private View view2131296521;

  @UiThread
  public LoggingForApplyFragment_ViewBinding(final LoggingForApplyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so a
    // layout change fails here at bind time rather than later on use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tv_address is both a bound field and a click source, so it is found once, cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'click'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view2131298350 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvSendCode' and method 'click'");
    target.tvSendCode = Utils.castView(view, R.id.tv_code, "field 'tvSendCode'", TextView.class);
    view2131298406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'click'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoggingForApplyFragment target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etCode = null;
    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.tvSendCode = null;
    target.success = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment.
    view2131298350.setOnClickListener(null);
    view2131298350 = null;
    view2131298406.setOnClickListener(null);
    view2131298406 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
  }
}
