/*
 * Connects CartFragment to its layout. The constructor looks up each view field by id and type,
 * failing with the quoted description if a required view is absent, and attaches debouncing click
 * listeners to tv_pay and iv_back. It keeps the two clicked views so unbind can detach their
 * listeners after clearing every view field. unbind may run only once.
 */
package com.quararia.chaoda.ui.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * Holds the tv_pay view so unbind can detach its listener.
   */
  private View view2131298530;

  /**
   * Holds the iv_back view so unbind can detach its listener.
   */
  private View view2131297119;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ConstraintLayout.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // tv_pay is both a field and a click target, so one lookup serves both. The found view is cast
    // for the tvPay field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'click'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131298530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so click's switch on the view id reaches the tv_pay case.
        target.click(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.smartRefreshLayout = null;
    target.rv = null;
    target.toolbar = null;
    target.cb = null;
    target.tvPrice = null;
    target.tvPay = null;
    target.ll = null;

    // Listeners are removed so the detached views no longer call into the fragment.
    view2131298530.setOnClickListener(null);
    view2131298530 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
  }
}
