/*
 * Resolves EditAddressFragment's title, three inputs and default checkbox, plus its back and save
 * buttons, from the inflated layout. A missing id or a wrong view type throws during construction.
 * Both buttons get debounced listeners that forward to the fragment, and save passes the tapped
 * view to click(View). unbind detaches the buttons and nulls the fragment's view fields, so the
 * fragment holds no view afterwards.
 */
package com.quararia.chaoda.ui.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to EditAddressFragment and clears them again in unbind.
 */
public class EditAddressFragment_ViewBinding implements Unbinder {
  private EditAddressFragment target;

  private View view_iv_back;

  private View view_bt_save;

  public EditAddressFragment_ViewBinding(final EditAddressFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // The view with id cb must be a CheckBox. It is stored in the field cbDefault.
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cbDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'click'");
    view_bt_save = view;
    // Debounced: repeat taps before the listener re-arms are dropped, so a double tap sends one
    // save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressFragment target = this.target;
    // The first unbind clears target, so a second one fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.cbDefault = null;

    // The listeners are removed before the view references are dropped.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_bt_save.setOnClickListener(null);
    view_bt_save = null;
  }
}
