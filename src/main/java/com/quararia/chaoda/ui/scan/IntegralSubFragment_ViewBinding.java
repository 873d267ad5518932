/*
 * Looks up IntegralSubFragment's four views by id and wires the back and confirm views to
 * backClick and click. It keeps the clicked views so that unbind can remove their listeners and
 * drop the fragment's view references.
 */
package com.quararia.chaoda.ui.scan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to IntegralSubFragment and clears them again in unbind.
 */
public class IntegralSubFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private IntegralSubFragment target;

  private View view_iv_back;

  private View view_bt_confirm;

  public IntegralSubFragment_ViewBinding(final IntegralSubFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the layout lacks the id or
    // the view has another type, so the layout and the fields must stay in step.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etIntegral = Utils.findRequiredViewAsType(source, R.id.et_integral, "field 'etIntegral'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
    view_bt_confirm = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // on confirm calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because click takes a View parameter.
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralSubFragment target = this.target;
    // A second call to unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvName = null;
    target.etIntegral = null;
    target.etDesc = null;

    // Removing the listeners releases the anonymous listeners, which hold the fragment.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_bt_confirm.setOnClickListener(null);
    view_bt_confirm = null;
  }
}
