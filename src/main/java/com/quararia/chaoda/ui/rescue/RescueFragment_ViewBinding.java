/*
 * Connects a RescueFragment to its layout. The constructor looks up seven required views by id,
 * assigns them to the fragment's fields, and attaches debounced click listeners: tv_right calls
 * click(View) and iv_back calls backClick(). unbind reverses this by clearing every field and both
 * listeners, and it can run only once per binding.
 */
package com.quararia.chaoda.ui.rescue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.quararia.chaoda.R;
import com.xh.baselibrary.widget.StickyScrollView;

public class RescueFragment_ViewBinding implements Unbinder {
  private RescueFragment target;

  /**
   * Holds the tv_right view so unbind can still detach its listener after the fragment's field has
   * been cleared.
   */
  private View view7f090902;

  private View view7f09035f;

  public RescueFragment_ViewBinding(final RescueFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingScaleTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    // Looked up as a plain View first because the same view serves both the tvRight field and the
    // click handler; castView then checks its type. The description string names both in the error
    // raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f090902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", StickyScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view7f09035f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    RescueFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tab = null;
    target.viewPager = null;
    target.tvLocation = null;
    target.mMapView = null;
    target.tvRight = null;
    target.scrollView = null;

    view7f090902.setOnClickListener(null);
    view7f090902 = null;
    view7f09035f.setOnClickListener(null);
    view7f09035f = null;
  }
}
