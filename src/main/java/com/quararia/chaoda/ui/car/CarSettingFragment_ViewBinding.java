/*
 * Binds CarSettingFragment's title and list, and sends taps on both iv_back and bt_add to its
 * single click(View) handler. The two clickable views are kept so unbind can remove their
 * listeners.
 */
package com.quararia.chaoda.ui.car;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

public class CarSettingFragment_ViewBinding implements Unbinder {
  private CarSettingFragment target;

  private View viewIvBack;

  private View viewBtAdd;

  @UiThread
  public CarSettingFragment_ViewBinding(final CarSettingFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Both listeners pass the tapped view on, since click(View) switches on its id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    // Debouncing ignores a second tap until the first has been handled, so bt_add cannot push the
    // add screen twice in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add, "method 'click'");
    viewBtAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSettingFragment target = this.target;
    // Unbinding twice throws IllegalStateException, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;

    // The listeners are removed so the views no longer reach the fragment once its view is gone.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtAdd.setOnClickListener(null);
    viewBtAdd = null;
  }
}
