/*
 * Binds CarModelFragment's title, list and refresh layout by id and routes clicks on iv_back to
 * backClick through a debouncing listener. unbind clears those fields, detaches that listener, and
 * throws if called a second time.
 */
package com.quararia.chaoda.ui.car;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;

public class CarModelFragment_ViewBinding implements Unbinder {
  private CarModelFragment target;

  private View view2131296501;

  public CarModelFragment_ViewBinding(final CarModelFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // iv_back has no field in the fragment, so only this binding keeps the view, which unbind
    // needs in order to remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    CarModelFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;
    target.smartRefreshLayout = null;

    view2131296501.setOnClickListener(null);
    view2131296501 = null;
  }
}
