/*
 * Binds a RescueStatusFragment to its layout. Six required views are looked up and assigned;
 * click(View) is attached to the root view passed in as source, and backClick() to iv_back, both
 * through debounced listeners. unbind clears the fields and both listeners, and throws if called
 * twice.
 */
package com.quararia.chaoda.ui.rescue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.quararia.chaoda.R;

public class RescueStatusFragment_ViewBinding implements Unbinder {
  private RescueStatusFragment target;

  private View viewSource;

  private View view7f09035f;

  public RescueStatusFragment_ViewBinding(final RescueStatusFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    // The root view is kept because the listener goes on source itself rather than on a child
    // found by id; unbind uses this field to remove it.
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // iv_back is found as a plain View because it is bound only to a method, not to a field.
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
    RescueStatusFragment target = this.target;
    // Stops a repeated unbind before it reaches fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mMapView = null;
    target.rv = null;
    target.tvCarNum = null;
    target.tvName = null;
    target.ivCall = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    view7f09035f.setOnClickListener(null);
    view7f09035f = null;
  }
}
