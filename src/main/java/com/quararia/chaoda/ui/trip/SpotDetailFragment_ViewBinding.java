/*
 * Connects a SpotDetailFragment to the views of its layout. The constructor looks up each required
 * view by id in the given root view, casts it to the expected type and stores it in the matching
 * fragment field. It also attaches debounced click listeners to four views: location, back,
 * appoint and call. unbind undoes all of this by nulling every field, detaching the listeners and
 * dropping the fragment reference. It must follow construction exactly once, because a second call
 * throws.
 */
package com.quararia.chaoda.ui.trip;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.quararia.chaoda.R;
import com.xh.baselibrary.widget.StickyScrollView;
import com.youth.banner.Banner;

import ezy.ui.view.RoundButton;

public class SpotDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and a null value marks the bindings as already
   * cleared.
   */
  private SpotDetailFragment target;

  /**
   * This view and the three below are kept only so unbind can remove the click listeners attached
   * to them.
   */
  private View tvLocationView;

  private View ivBackView;

  private View tvAppointView;

  private View tvCallView;

  public SpotDetailFragment_ViewBinding(final SpotDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted description names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", Banner.class);
    target.btPage = Utils.findRequiredViewAsType(source, R.id.bt_page, "field 'btPage'", RoundButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // tv_location is both a field and a click target. So it is found once, then cast separately,
    // and its description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'Click'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // This stops a double tap from calling Click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Click receives the tapped view, so it can tell the location, appoint and call views
        // apart.
        target.Click(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_view_introduction, "field 'tvIntroduction'", TextView.class);
    target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'stickyScrollView'", StickyScrollView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_view1, "field 'tvTag1'", TextView.class);
    target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag_view3, "field 'tvTag3'", TextView.class);
    target.tvTag4 = Utils.findRequiredViewAsType(source, R.id.tv_tag_view4, "field 'tvTag4'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvTraffic = Utils.findRequiredViewAsType(source, R.id.tv_traffic, "field 'tvTraffic'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ConstraintLayout.class);
    target.tvKnown = Utils.findRequiredViewAsType(source, R.id.tv_known, "field 'tvKnown'", TextView.class);
    // iv_back has no field in the fragment. Only its view is kept, so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // tv_appoint and tv_call route to the same Click handler as tv_location.
    view = Utils.findRequiredView(source, R.id.tv_appoint, "method 'Click'");
    tvAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'Click'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpotDetailFragment target = this.target;
    // Guards against a second unbind. By then the fields and listener views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bannerView = null;
    target.btPage = null;
    target.tvName = null;
    target.tvCity = null;
    target.tvLocation = null;
    target.tvDesc = null;
    target.tvIntroduction = null;
    target.stickyScrollView = null;
    target.tvTag1 = null;
    target.tvTag3 = null;
    target.tvTag4 = null;
    target.tvSign = null;
    target.tvTraffic = null;
    target.tab = null;
    target.toolbar = null;
    target.tvKnown = null;

    // Removing the listeners stops these views from keeping references that call back into the
    // fragment after unbinding.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAppointView.setOnClickListener(null);
    tvAppointView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
