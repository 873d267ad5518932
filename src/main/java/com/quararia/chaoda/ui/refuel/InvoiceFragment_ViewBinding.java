/*
 * Connects InvoiceFragment's @BindView fields to views looked up in the source view by id, and
 * routes clicks on iv_back to backClick. The constructor does all the lookups at once. unbind
 * reverses this by nulling each field and detaching the click listener, and it may run only once
 * per binding.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;

public class InvoiceFragment_ViewBinding implements Unbinder {
  private InvoiceFragment target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View ivBackView;

  public InvoiceFragment_ViewBinding(final InvoiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the member in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.invoiceContainer = Utils.findRequiredViewAsType(source, R.id.c, "field 'c'", ConstraintLayout.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    // The back button is not stored on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    // The debouncing listener ignores rapid repeated clicks so backClick is not fired several
    // times by one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceFragment target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvRight = null;
    target.smartRefreshLayout = null;
    target.rv = null;
    target.tvDec = null;
    target.checkBox = null;
    target.invoiceContainer = null;
    target.btConfirm = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
