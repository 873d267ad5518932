/*
 * Connects SetPwdActivity to its layout. The constructor fills seven view fields: the phone label,
 * two password fields, the confirm button, the agreement checkbox, and the customer-name and
 * car-frame inputs. Clicks on the confirm button, the back icon and the agreement link all go to
 * one onClick(View), which must tell them apart by id. unbind nulls the fields and detaches the
 * three listeners. Every lookup is required and throws at bind time if the id is absent or has
 * another view type.
 */
package com.quararia.chaoda.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View view_bt_confirm;

  private View view_iv_back;

  private View view_tv_agreement;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // With only the activity, views are found under its decor view, so the layout must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_passwordAgain, "field 'etPwdAgain'", EditText.class);
    // bt_confirm is both a field, btConfirm, and a click source; the second lookup below keeps its
    // own reference for unbind.
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", EditText.class);
    target.etCarFrame = Utils.findRequiredViewAsType(source, R.id.et_carFrame, "field 'etCarFrame'", EditText.class);
    // All three listeners wrap the same target.onClick, and debouncing drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    view_bt_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view_tv_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second unbind throws; target is nulled first so the check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.btConfirm = null;
    target.cbAgreement = null;
    target.etCustomerName = null;
    target.etCarFrame = null;

    // Each listener is removed so the views no longer point back to the activity.
    view_bt_confirm.setOnClickListener(null);
    view_bt_confirm = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;

    view_tv_agreement.setOnClickListener(null);
    view_tv_agreement = null;
  }
}
