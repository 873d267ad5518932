/*
 * Wires CarBrandFragment's title, refresh layout, brand list, drawer, drawer container, series
 * list, brand logo and brand name to views in the inflated layout, and routes the back button to
 * backClick. unbind nulls every one of those fields and detaches the back listener. It throws if
 * called a second time.
 */
package com.quararia.chaoda.ui.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public class CarBrandFragment_ViewBinding implements Unbinder {
  private CarBrandFragment target;

  private View ivBackView;

  @UiThread
  public CarBrandFragment_ViewBinding(final CarBrandFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is not of the stated type; the
    // quoted text names the field in the error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvCarBrand = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvCarBrand'", IndexFastScrollRecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.drawer_container, "field 'container'", LinearLayout.class);
    target.rvCarSeries = Utils.findRequiredViewAsType(source, R.id.rv_car_series, "field 'rvCarSeries'", RecyclerView.class);
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'ivBrandLogo'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    // The back view is kept only so unbind can detach its listener.
    ivBackView = view;
    // Repeated taps are ignored until the main thread has handled the previous one, so one quick
    // double tap does not navigate up twice.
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
    CarBrandFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.smartRefreshLayout = null;
    target.rvCarBrand = null;
    target.drawerLayout = null;
    target.container = null;
    target.rvCarSeries = null;
    target.ivBrandLogo = null;
    target.tvBrandName = null;

    // Removing the listener stops the back view from keeping the fragment reachable through the
    // anonymous handler.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
