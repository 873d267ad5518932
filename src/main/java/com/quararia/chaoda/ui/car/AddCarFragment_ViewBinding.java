/*
 * Binds AddCarFragment's title and three input fields to their views, and routes taps on
 * bt_confirm and iv_back to confirm() and backClick(). It keeps the two clickable views so unbind
 * can detach their listeners and drop every reference to the fragment's views.
 */
package com.quararia.chaoda.ui.car;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

public class AddCarFragment_ViewBinding implements Unbinder {
  private AddCarFragment target;

  private View viewBtConfirm;

  private View viewIvBack;

  @UiThread
  public AddCarFragment_ViewBinding(final AddCarFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, so the layout must
    // contain all of them.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_carNum, "field 'etCarNum'", EditText.class);
    target.etCarFrame = Utils.findRequiredViewAsType(source, R.id.et_carFrame, "field 'etCarFrame'", EditText.class);
    target.etCarEngine = Utils.findRequiredViewAsType(source, R.id.et_carEngine, "field 'etCarEngine'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'confirm'");
    viewBtConfirm = view;
    // DebouncingOnClickListener lets one tap through and ignores further taps until the main
    // thread has handled it, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    viewIvBack = view;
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
    AddCarFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etCarNum = null;
    target.etCarFrame = null;
    target.etCarEngine = null;

    // Removing the listeners stops the anonymous classes, which hold target, from keeping the
    // fragment reachable through the views.
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
