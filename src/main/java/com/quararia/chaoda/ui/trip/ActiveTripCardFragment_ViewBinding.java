/*
 * Looks up ActiveTripCardFragment's four views in the source view and assigns them to its fields.
 * It also wires the confirm and back buttons to confirm and backClick. The clicked views are kept
 * so that unbind can detach their listeners; unbind clears everything the constructor set and may
 * run only once.
 */
package com.quararia.chaoda.ui.trip;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

/**
 * Binds ActiveTripCardFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class ActiveTripCardFragment_ViewBinding implements Unbinder {
  private ActiveTripCardFragment target;

  private View btConfirmView;

  private View ivBackView;

  public ActiveTripCardFragment_ViewBinding(final ActiveTripCardFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'confirm'");
    btConfirmView = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap on confirm normally
    // triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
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
    ActiveTripCardFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvNum = null;
    target.etName = null;
    target.etIdCard = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reference it after unbind.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
