/*
 * Connects the fragment's view fields to an inflated layout root and routes clicks to
 * target.onClick. Each lookup uses findRequiredView, which throws with the given description if an
 * id is absent from the layout. Every clickable view gets a DebouncingOnClickListener, and its
 * View is kept in one of the view7f0a fields so unbind can detach it. unbind clears both the
 * fragment's fields and the listeners and may run only once.
 */
package com.quararia.chaoda.ui.car;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;
import com.xh.baselibrary.widget.ClickImageView;

public class CarInformationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is how a second unbind call is detected.
   */
  private CarInformationFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view7f0a0136;

  private View view7f0a01a6;

  private View view7f0a0218;

  private View view7f0a0166;

  private View view7f0a0231;

  private View view7f0a00ae;

  private View view7f0a00bf;

  private View view7f0a0226;

  public CarInformationFragment_ViewBinding(final CarInformationFragment target, View source) {
    this.target = target;

    View view;
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_carNum, "field 'etCarNum'", EditText.class);
    target.etCarEngine = Utils.findRequiredViewAsType(source, R.id.et_carEngine, "field 'etCarEngine'", EditText.class);
    // Looked up once and used both for the field and for the listener, with the same View kept in
    // view7f0a01a6.
    view = Utils.findRequiredView(source, R.id.tv_carYear, "field 'tvCarYear' and method 'onClick'");
    target.tvCarYear = Utils.castView(view, R.id.tv_carYear, "field 'tvCarYear'", TextView.class);
    view7f0a01a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
    target.etCarFrame = Utils.findRequiredViewAsType(source, R.id.et_carFrame, "field 'etCarFrame'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_editInfo, "field 'tvEditInfo' and method 'onClick'");
    target.tvEditInfo = Utils.castView(view, R.id.tv_editInfo, "field 'tvEditInfo'", TextView.class);
    view7f0a0166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_provincialAbbreviation, "field 'tvAbbreviation' and method 'onClick'");
    target.tvAbbreviation = Utils.castView(view, R.id.tv_provincialAbbreviation, "field 'tvAbbreviation'", TextView.class);
    view7f0a0136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f0a0231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_date, "field 'tvRegisterDate' and method 'onClick'");
    target.tvRegisterDate = Utils.castView(view, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    view7f0a0218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The help panel is only bound as a field and gets no listener; the question and close icons
    // toggle it.
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ClickImageView.class);
    view7f0a00ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onClick'");
    target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    view7f0a00bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_scan has no field in the fragment, only a click handler, so it is found but never cast or
    // assigned to the target.
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onClick'");
    view7f0a0226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fragment's view fields, then detaches and drops each stored listener view. A second
   * call finds target null and throws.
   */
  @Override
  public void unbind() {
    CarInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarNum = null;
    target.etCarEngine = null;
    target.tvCarYear = null;
    target.etColor = null;
    target.etCarFrame = null;
    target.tvEditInfo = null;
    target.tvAbbreviation = null;
    target.tvDelete = null;
    target.tvRegisterDate = null;
    target.llQuestion = null;
    target.ivClose = null;
    target.ivQuestion = null;

    view7f0a01a6.setOnClickListener(null);
    view7f0a01a6 = null;
    view7f0a0166.setOnClickListener(null);
    view7f0a0166 = null;
    view7f0a0136.setOnClickListener(null);
    view7f0a0136 = null;
    view7f0a0231.setOnClickListener(null);
    view7f0a0231 = null;
    view7f0a0218.setOnClickListener(null);
    view7f0a0218 = null;
    view7f0a00ae.setOnClickListener(null);
    view7f0a00ae = null;
    view7f0a00bf.setOnClickListener(null);
    view7f0a00bf = null;
    view7f0a0226.setOnClickListener(null);
    view7f0a0226 = null;
  }
}
