/*
 * Connects a TabIndexFragment to the views under a given root: the constructor resolves
 * twenty-five required views into the fragment's fields and registers debounced listeners on four
 * views, each calling the fragment's click(View). Two of those clickable views, ivMessage and
 * cLottery, are also stored in fragment fields, while the other two are held only by the binder.
 * unbind() reverses this once, nulling the fields and detaching the listeners.
 */
package com.quararia.chaoda.ui.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.quararia.chaoda.R;
import com.youth.banner.Banner;

public class TabIndexFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null means the bindings are gone and another unbind() call will throw.
   */
  private TabIndexFragment target;

  /**
   * Kept only to detach listeners in unbind(); for tvMapType2 and ivCharge these fields are the
   * only references, since the fragment has no field for them.
   */
  private View ivMessageView;

  private View cLotteryView;

  private View tvMapType2View;

  private View ivChargeView;

  /**
   * Every lookup is required: a missing id or a view of another class throws IllegalStateException
   * from the ButterKnife helpers, so a layout mismatch fails at bind time.
   */
  @UiThread
  public TabIndexFragment_ViewBinding(final TabIndexFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar'", ConstraintLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bus, "field 'ivBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_oil, "field 'tvTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.snackbar_text, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_loading_indicator, "field 'refresh'", ClassicsHeader.class);
    // The expected class is MyScrollView, so the view at this id must be that type or a subclass,
    // not a plain ScrollView, or the type check throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollIndicatorUp, "field 'scrollView'", MyScrollView.class);
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", Banner.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarNum'", TextView.class);
    target.ivCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCarLogo'", ImageView.class);
    target.lottie = Utils.findRequiredViewAsType(source, R.id.lottie_layer_name, "field 'lottie'", LottieAnimationView.class);
    target.ivOil = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivOil'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBack'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rvCity, "field 'rv'", RecyclerView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral_number, "field 'tvIntegral'", TextView.class);
    target.rvVip = Utils.findRequiredViewAsType(source, R.id.sLeftImgId, "field 'rvVip'", RecyclerView.class);
    target.cProduct = Utils.findRequiredViewAsType(source, R.id.c_suggest, "field 'cProduct'", ConstraintLayout.class);
    target.rvRecommendProduct = Utils.findRequiredViewAsType(source, R.id.rv_tbk, "field 'rvRecommendProduct'", RecyclerView.class);
    target.rvCarNews = Utils.findRequiredViewAsType(source, R.id.rv_gun, "field 'rvCarNews'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMore'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivSign'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_total_discount, "field 'tvTimer'", TextView.class);
    // Found untyped and then cast, so the same View serves both as the fragment's ivMessage field
    // and as the listener's host.
    view = Utils.findRequiredView(source, R.id.iv_mode2, "field 'ivMessage' and method 'click'");
    target.ivMessage = Utils.castView(view, R.id.iv_mode2, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    // Debounced: a second tap arriving before the main thread re-enables the listener is ignored;
    // click receives the tapped view and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_scope, "field 'rvProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.c_oil, "field 'cLottery' and method 'click'");
    target.cLottery = Utils.castView(view, R.id.c_oil, "field 'cLottery'", ConstraintLayout.class);
    cLotteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivTitle'", ImageView.class);
    // No fragment field for this view or for iv_charge, so no cast; only the listener and the
    // binder's own reference are set up.
    view = Utils.findRequiredView(source, R.id.tv_map_type2, "method 'click'");
    tvMapType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_charge, "method 'click'");
    ivChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the null check above catches any repeat call.
    this.target = null;

    // All twenty-five fields set in the constructor are nulled, including ivMessage and cLottery,
    // whose listeners are removed below.
    target.toolbar = null;
    target.ivBg = null;
    target.tvTitle = null;
    target.smartRefreshLayout = null;
    target.refresh = null;
    target.scrollView = null;
    target.adBanner = null;
    target.tvCarNum = null;
    target.ivCarLogo = null;
    target.lottie = null;
    target.ivOil = null;
    target.ivBack = null;
    target.rv = null;
    target.tvIntegral = null;
    target.rvVip = null;
    target.cProduct = null;
    target.rvRecommendProduct = null;
    target.rvCarNews = null;
    target.tvMore = null;
    target.ivSign = null;
    target.tvTimer = null;
    target.ivMessage = null;
    target.rvProduct = null;
    target.cLottery = null;
    target.ivTitle = null;

    // The listeners are anonymous classes holding target; removing them stops these views from
    // keeping the fragment reachable once the binder drops them.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    cLotteryView.setOnClickListener(null);
    cLotteryView = null;
    tvMapType2View.setOnClickListener(null);
    tvMapType2View = null;
    ivChargeView.setOnClickListener(null);
    ivChargeView = null;
  }
}
