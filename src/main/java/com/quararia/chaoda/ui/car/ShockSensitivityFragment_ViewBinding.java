/*
 * Wires a ShockSensitivityFragment's layout to the fragment and later takes that wiring apart. The
 * constructor finds each required view by id inside the given source view. It stores the title
 * text view and three image views on the fragment's fields. It also attaches debouncing click
 * listeners to the back button and to three container views, and keeps each of those views in a
 * field. unbind must run once, after construction: it clears the fragment's fields and removes
 * every listener that the constructor set.
 */
package com.quararia.chaoda.ui.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class ShockSensitivityFragment_ViewBinding implements Unbinder {
  private ShockSensitivityFragment target;

  /**
   * These views get no field on the fragment. They are kept here only so unbind can detach their
   * listeners.
   */
  private View view1153;

  private View view1150;

  private View view1149;

  private View view1148;

  @UiThread
  public ShockSensitivityFragment_ViewBinding(final ShockSensitivityFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ivHight = Utils.findRequiredViewAsType(source, R.id.iv_hight, "field 'ivHight'", ImageView.class);
    target.ivMid = Utils.findRequiredViewAsType(source, R.id.iv_mid, "field 'ivMid'", ImageView.class);
    target.ivLow = Utils.findRequiredViewAsType(source, R.id.iv_low, "field 'ivLow'", ImageView.class);
    // findRequiredView fails at once if the layout lacks this id, so a missing button surfaces
    // when the binding is built, not when it is clicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view1153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // All three containers call the same onClick and pass the clicked view, so the fragment must
    // use that view to tell the high, low and middle choices apart.
    view = Utils.findRequiredView(source, R.id.container_shakeHight, "method 'onClick'");
    view1149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_shakeLow, "method 'onClick'");
    view1150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_shakeMid, "method 'onClick'");
    view1148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShockSensitivityFragment target = this.target;
    // The first call sets target to null, so a second call throws here instead of clearing views
    // that are already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivHight = null;
    target.ivMid = null;
    target.ivLow = null;

    view1153.setOnClickListener(null);
    view1153 = null;
    view1149.setOnClickListener(null);
    view1149 = null;
    view1150.setOnClickListener(null);
    view1150 = null;
    view1148.setOnClickListener(null);
    view1148 = null;
  }
}
