/*
 * Connects CarMapFragment to its inflated layout: the constructor finds each view under source by
 * id, checks its type and stores it on the fragment, and for eight clickable views also installs a
 * debouncing listener that forwards the click to target.onClick. The views used only for clicks
 * (iv_layer, iv_setting, tv_findCar) get no fragment field. unbind reverses this once: it drops
 * the target, nulls every view field, then detaches and forgets each stored listener view. The
 * layout must already hold every id looked up here.
 */
package com.quararia.chaoda.ui.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.TextureMapView;
import com.quararia.chaoda.R;

import ezy.ui.view.RoundButton;

public class CarMapFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's fields; set to null on unbind and then serves as the
   * already-unbound marker.
   */
  private CarMapFragment target;

  /**
   * Each of these eight view fields keeps one clicked view so unbind can remove its listener,
   * including for the views the fragment holds no field for.
   */
  private View view2131296458;

  private View viewAnimationView;

  private View view2131296454;

  private View view2131296486;

  private View view2131296665;

  private View view2131296677;

  private View view2131296706;

  private View view2131296692;

  public CarMapFragment_ViewBinding(final CarMapFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is not
    // found under source, so a layout missing any of these views fails here instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.tv_control, "field 'tvControl' and method 'onClick'");
    // castView checks the found view against TextView and throws, naming the field, if the view
    // has another type.
    target.tvControl = Utils.castView(view, R.id.tv_control, "field 'tvControl'", TextView.class);
    view2131296458 = view;
    // The debouncing listener ignores a click that comes right after another debounced click, so
    // quick double taps reach onClick once; every clickable view here goes to the same onClick,
    // which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only looked up, type-checked and stored;
    // findRequiredViewAsType combines the find and cast steps.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", TextureMapView.class);
    target.funcView = Utils.findRequiredViewAsType(source, R.id.func_view, "field 'funcView'", LinearLayout.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_carInfo, "field 'tvCarInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_carChange, "field 'tvCarChange' and method 'onClick'");
    target.tvCarChange = Utils.castView(view, R.id.tv_carChange, "field 'tvCarChange'", TextView.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.cTakePhoto = Utils.findRequiredViewAsType(source, R.id.c_take_photo, "field 'cTakePhoto'", ConstraintLayout.class);
    target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tv_takePhoto, "field 'tvUploading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivUploading = Utils.findRequiredViewAsType(source, R.id.iv_uploading, "field 'ivUploading'", ImageView.class);
    target.containerUploadSuccess = Utils.findRequiredViewAsType(source, R.id.container_upload_success, "field 'containerUploadSuccess'", ConstraintLayout.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.animation_view, "field 'animationView' and method 'onClick'");
    target.animationView = Utils.castView(view, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    // Unlike the other click views this one is kept under viewAnimationView, and unbind clears it
    // last.
    viewAnimationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbtStartTime = Utils.findRequiredViewAsType(source, R.id.rbt_start_time, "field 'rbtStartTime'", RoundButton.class);
    target.cInfo = Utils.findRequiredViewAsType(source, R.id.c, "field 'cInfo'", ConstraintLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivPull = Utils.findRequiredViewAsType(source, R.id.iv_pull, "field 'ivPull'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvLocationWay = Utils.findRequiredViewAsType(source, R.id.tv_location_way, "field 'tvLocationWay'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTrack = Utils.findRequiredViewAsType(source, R.id.tv_track, "field 'tvTrack'", TextView.class);
    target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
    // The field tvCloud is bound to the bt_pic id, so the field name and id differ; renaming
    // either side must keep this pairing.
    target.tvCloud = Utils.findRequiredViewAsType(source, R.id.bt_pic, "field 'tvCloud'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_recorder, "field 'ivRecorder' and method 'onClick'");
    target.ivRecorder = Utils.castView(view, R.id.iv_recorder, "field 'ivRecorder'", ImageView.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
    target.cFunc = Utils.findRequiredViewAsType(source, R.id.c_func, "field 'cFunc'", ConstraintLayout.class);
    // PurifierWindow is a view class from this same package, type-checked like the others.
    target.purifierWindow = Utils.findRequiredViewAsType(source, R.id.purifierWindow, "field 'purifierWindow'", PurifierWindow.class);
    // iv_layer, iv_setting and tv_findCar are needed only for their clicks, so the description
    // names just the method and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.iv_layer, "method 'onClick'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_findCar, "method 'onClick'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarMapFragment target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding these views after its layout is gone.
    target.tvControl = null;
    target.mMapView = null;
    target.funcView = null;
    target.tvCarInfo = null;
    target.tvCarChange = null;
    target.rv = null;
    target.cTakePhoto = null;
    target.tvUploading = null;
    target.ivLocation = null;
    target.ivUploading = null;
    target.containerUploadSuccess = null;
    target.tvClose = null;
    target.animationView = null;
    target.rbtStartTime = null;
    target.cInfo = null;
    target.ivLogo = null;
    target.ivPull = null;
    target.tvStatus = null;
    target.tvLocationWay = null;
    target.tvSpeed = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvTrack = null;
    target.tvAlarm = null;
    target.tvCloud = null;
    target.ivRecorder = null;
    target.tvOnlineStatus = null;
    target.cFunc = null;
    target.purifierWindow = null;

    // Each listener is removed before the reference is dropped, so no view keeps the anonymous
    // listener, which captures target.
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    viewAnimationView.setOnClickListener(null);
    viewAnimationView = null;
  }
}
