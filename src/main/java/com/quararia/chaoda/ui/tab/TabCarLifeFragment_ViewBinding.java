/*
 * Binds a TabCarLifeFragment to the views under a given root. The constructor looks up each
 * required view by resource id, stores it in the fragment's fields, and attaches debounced click
 * listeners to nine views, each forwarding to the fragment's single click(View) method. The binder
 * keeps its own reference to every clicked view so that unbind() can later detach those listeners
 * and null the fragment's fields. Construction belongs on the UI thread, and unbind() may run only
 * once per instance.
 */
package com.quararia.chaoda.ui.tab;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;

import ezy.ui.view.RoundButton;

/**
 * Ties one fragment instance to one view hierarchy; after unbind() this instance is unusable, so a
 * fresh layout needs a new binder.
 */
public class TabCarLifeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here as the marker that bindings
   * were already cleared.
   */
  private TabCarLifeFragment target;

  /**
   * The nine *View fields exist only so unbind() can remove the click listeners; views such as
   * ivCarLogoView have no matching fragment field, so these are the sole references to them.
   */
  private View btNavView;

  private View ivCarLogoView;

  private View cNextMaintainView;

  private View cRenewalView;

  private View cTakePhotoView;

  private View cBgView;

  private View tvMapType1View;

  private View tvInsuranceSearchView;

  private View tvCityView;

  @UiThread
  public TabCarLifeFragment_ViewBinding(final TabCarLifeFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, naming the field when the view is
    // absent or not a SmartRefreshLayout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.snackbar_text, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollIndicatorUp, "field 'scrollView'", ScrollView.class);
    target.tvNextMaintainMileage = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNextMaintainMileage'", TextView.class);
    target.tvNextMaintainDate = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextMaintainDate'", TextView.class);
    target.tvLastMaintainDate = Utils.findRequiredViewAsType(source, R.id.tv_last_message, "field 'tvLastMaintainDate'", TextView.class);
    target.tvAnnualDate = Utils.findRequiredViewAsType(source, R.id.tv_appoint, "field 'tvAnnualDate'", TextView.class);
    target.tvAnnualResidue = Utils.findRequiredViewAsType(source, R.id.tv_appoint_date, "field 'tvAnnualResidue'", TextView.class);
    target.tvLastMaintainMileage = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLastMaintainMileage'", TextView.class);
    target.tvRenewalResidue = Utils.findRequiredViewAsType(source, R.id.tv_resetPwd, "field 'tvRenewalResidue'", TextView.class);
    target.tvRenewalDate = Utils.findRequiredViewAsType(source, R.id.tv_rescue, "field 'tvRenewalDate'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rvCity, "field 'rv'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_maintain, "field 'tvLocation'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMileage'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarNum'", TextView.class);
    // btNav is both a field and a click target, so the view is found untyped first and then cast,
    // letting one lookup serve both the field and the listener.
    view = Utils.findRequiredView(source, R.id.bt_page, "field 'btNav' and method 'click'");
    target.btNav = Utils.castView(view, R.id.bt_page, "field 'btNav'", RoundButton.class);
    btNavView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, so a fast double tap calls click once; every listener passes the tapped view, so click
    // must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // From here on the views are click targets only, with no fragment field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.iv_car_logo, "method 'click'");
    ivCarLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_next_maintain, "method 'click'");
    cNextMaintainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_renewal, "method 'click'");
    cRenewalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_take_photo, "method 'click'");
    cTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_bg, "method 'click'");
    cBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_type1, "method 'click'");
    tvMapType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_insuranceSearch, "method 'click'");
    tvInsuranceSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "method 'click'");
    tvCityView = view;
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
    TabCarLifeFragment target = this.target;
    // A second call throws instead of silently doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views of a layout that is going away.
    target.smartRefreshLayout = null;
    target.scrollView = null;
    target.tvNextMaintainMileage = null;
    target.tvNextMaintainDate = null;
    target.tvLastMaintainDate = null;
    target.tvAnnualDate = null;
    target.tvAnnualResidue = null;
    target.tvLastMaintainMileage = null;
    target.tvRenewalResidue = null;
    target.tvRenewalDate = null;
    target.rv = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvMileage = null;
    target.tvCarNum = null;
    target.btNav = null;

    // Each listener captures target, so a view kept alive elsewhere would otherwise keep the
    // fragment reachable; clearing the listener before dropping the field breaks that link.
    btNavView.setOnClickListener(null);
    btNavView = null;
    ivCarLogoView.setOnClickListener(null);
    ivCarLogoView = null;
    cNextMaintainView.setOnClickListener(null);
    cNextMaintainView = null;
    cRenewalView.setOnClickListener(null);
    cRenewalView = null;
    cTakePhotoView.setOnClickListener(null);
    cTakePhotoView = null;
    cBgView.setOnClickListener(null);
    cBgView = null;
    tvMapType1View.setOnClickListener(null);
    tvMapType1View = null;
    tvInsuranceSearchView.setOnClickListener(null);
    tvInsuranceSearchView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
