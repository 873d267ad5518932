/*
 * Binds InvoiceStepFragment's title, price, radio group and five text fields from the inflated
 * layout, and routes the back and confirm taps to backClick and click. Every lookup is required,
 * so a missing or mistyped view fails during construction. unbind nulls all eight fields and
 * removes both listeners, and may run only once.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to InvoiceStepFragment and clears them again in unbind.
 */
public class InvoiceStepFragment_ViewBinding implements Unbinder {
  private InvoiceStepFragment target;

  private View view_iv_back;

  private View view_bt_confirm;

  public InvoiceStepFragment_ViewBinding(final InvoiceStepFragment target, View source) {
    this.target = target;

    View view;
    // The constructor must run before initView, which reads title, tvPrice and rg at once.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // etTaxNo is bound even though it is only shown for company titles. A hidden view is still
    // found by id.
    target.etTaxNo = Utils.findRequiredViewAsType(source, R.id.et_tax_no, "field 'etTaxNo'", EditText.class);
    target.etAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'etAddressPhone'", EditText.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // The confirm view is not kept as a field of the fragment, only here, so that unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
    view_bt_confirm = view;
    // The debounced listener passes the tapped view on as click's argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceStepFragment target = this.target;
    // Taking the target into a local and nulling the field first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvPrice = null;
    target.rg = null;
    target.etName = null;
    target.etTaxNo = null;
    target.etAddressPhone = null;
    target.etBank = null;
    target.etEmail = null;

    // Detaching the listeners releases the anonymous classes that hold the fragment.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_bt_confirm.setOnClickListener(null);
    view_bt_confirm = null;
  }
}
