/*
 * Copies the track detail screen's views into the activity's fields and sets them back to null on
 * unbind. These are the map, the date, start and end addresses and times, the playback seek bar,
 * the play/pause icon, and the current time, address and speed readouts. Each lookup fails at once
 * if an id is absent or its view has another type, so the layout must contain every one of these
 * ids.
 */
package com.quararia.chaoda.ui.track;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quararia.chaoda.R;

public class TrackDetailActivity_ViewBinding implements Unbinder {
  private TrackDetailActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public TrackDetailActivity_ViewBinding(TrackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns straight to the activity's fields, which therefore cannot be private.
   */
  public TrackDetailActivity_ViewBinding(TrackDetailActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddressBegin = Utils.findRequiredViewAsType(source, R.id.tv_addressBegin, "field 'tvAddressBegin'", TextView.class);
    target.tvAddressEnd = Utils.findRequiredViewAsType(source, R.id.tv_addressEnd, "field 'tvAddressEnd'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_timeEnd, "field 'tvTimeEnd'", TextView.class);
    target.tvTimeBegin = Utils.findRequiredViewAsType(source, R.id.tv_timeBegin, "field 'tvTimeBegin'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.ivPlayOrPause = Utils.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'ivPlayOrPause'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.ivSpeed = Utils.findRequiredViewAsType(source, R.id.iv_speed, "field 'ivSpeed'", ImageView.class);
  }

  @Override
  public void unbind() {
    TrackDetailActivity target = this.target;
    // The target doubles as the bound flag: once it is cleared, a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvDate = null;
    target.tvAddressBegin = null;
    target.tvAddressEnd = null;
    target.tvTimeEnd = null;
    target.tvTimeBegin = null;
    target.seekBar = null;
    target.ivPlayOrPause = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvSpeed = null;
    target.ivSpeed = null;
  }
}
