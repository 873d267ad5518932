/*
 * Binds CarShopListFragment's title and shop list and wires the back icon to backClick(); unbind
 * reverses all of it.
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

public class CarShopListFragment_ViewBinding implements Unbinder {
  private CarShopListFragment target;

  private View viewIvBack;

  @UiThread
  public CarShopListFragment_ViewBinding(final CarShopListFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    viewIvBack = view;
    // The debouncing listener ignores repeat taps until the first has been handled, so a double
    // tap does not trigger navigateUp twice.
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
    CarShopListFragment target = this.target;
    // Guards against a second unbind; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;

    // Detaching the listener drops the anonymous class's reference to target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
