/*
 * Binds RoadRescueFragment's views to its fields and routes taps to its click method. The
 * constructor looks up each required view in the source layout, casts it and assigns it. For the
 * car-number, send-code and confirm views it also installs a debouncing listener that calls
 * target.click. Those three views are kept so unbind can remove their listeners; unbind nulls the
 * target's view fields and may run only once.
 */
package com.quararia.chaoda.ui.rescue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class RoadRescueFragment_ViewBinding implements Unbinder {
  private RoadRescueFragment target;

  private View tvCarNumView;

  private View tvSendCodeView;

  /**
   * The confirm button has no field on the fragment, only a click handler, so this reference is
   * the only one kept.
   */
  private View btConfirmView;

  public RoadRescueFragment_ViewBinding(final RoadRescueFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_car_num, "field 'tvCarNum' and method 'click'");
    target.tvCarNum = Utils.castView(view, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    tvCarNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCarFrame = Utils.findRequiredViewAsType(source, R.id.tv_carFrame, "field 'tvCarFrame'", TextView.class);
    target.etOwner = Utils.findRequiredViewAsType(source, R.id.et_owner, "field 'etOwner'", EditText.class);
    target.tvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.tv_owner_phone, "field 'tvOwnerPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tvSendCode' and method 'click'");
    target.tvSendCode = Utils.castView(view, R.id.tv_sendcode, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoadRescueFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its timer callbacks check
    // tvSendCode.
    target.tvCarNum = null;
    target.tvCarFrame = null;
    target.etOwner = null;
    target.tvOwnerPhone = null;
    target.tvSendCode = null;
    target.rv = null;
    target.etCode = null;

    tvCarNumView.setOnClickListener(null);
    tvCarNumView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
