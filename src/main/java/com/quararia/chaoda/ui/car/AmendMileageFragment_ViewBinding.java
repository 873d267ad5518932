/*
 * Wires AmendMileageFragment's view fields and click handlers to views in an inflated layout, and
 * later releases them. The constructor looks up each id in source, assigns the fragment fields,
 * and attaches listeners that call confirm and backClick. unbind clears those same fields and
 * listeners. Binding works one time only: a second unbind throws.
 */
package com.quararia.chaoda.ui.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class AmendMileageFragment_ViewBinding implements Unbinder {
  private AmendMileageFragment target;

  private View ivBackView;

  private View btConfirmView;

  @UiThread
  public AmendMileageFragment_ViewBinding(final AmendMileageFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.etMileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'etMileage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'confirm'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    // The view is kept so unbind can detach its listener later.
    btConfirmView = view;
    // The debouncing listener ignores a click that comes before the main thread has handled the
    // previous one, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.tvCurrentMileage = Utils.findRequiredViewAsType(source, R.id.tv_current_mileage, "field 'tvCurrentMileage'", TextView.class);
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
  @CallSuper
  public void unbind() {
    AmendMileageFragment target = this.target;
    // Nulling target first makes a repeated unbind fail loudly instead of clearing already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etMileage = null;
    target.btConfirm = null;
    target.tvCurrentMileage = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous click handlers.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
