/*
 * Binds the views of a TrackActivity to its fields by resource id, and releases them again. The
 * one-argument constructor looks the views up under the activity window's decor view. The
 * two-argument constructor searches any root view it is given. unbind nulls every bound field once
 * and throws if it is called again.
 */
package com.quararia.chaoda.ui.track;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quararia.chaoda.R;
import com.xh.baselibrary.widget.ClickImageView;

public class TrackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private TrackActivity target;

  public TrackActivity_ViewBinding(TrackActivity target) {
    // The decor view covers the whole window, so this must run after the content view is set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TrackActivity_ViewBinding(TrackActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of a different class, makes ButterKnife
    // throw, and the quoted field description names the failing field in the message.
    target.clBegin = Utils.findRequiredViewAsType(source, R.id.cl_begin, "field 'clBegin'", ConstraintLayout.class);
    target.clEnd = Utils.findRequiredViewAsType(source, R.id.cl_end, "field 'clEnd'", ConstraintLayout.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_beginTime, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.llTimePick = Utils.findRequiredViewAsType(source, R.id.ll_timepick, "field 'llTimePick'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.btCancle = Utils.findRequiredViewAsType(source, R.id.bt_cancle, "field 'btCancle'", Button.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'linearLayout'", LinearLayout.class);
    target.ivPop = Utils.findRequiredViewAsType(source, R.id.iv_pop, "field 'ivPop'", ClickImageView.class);
    target.ivPopUp = Utils.findRequiredViewAsType(source, R.id.iv_pop_up, "field 'ivPopUp'", ClickImageView.class);
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.ivPlayOrPause = Utils.findRequiredViewAsType(source, R.id.iv_play_or_pause, "field 'ivPlayOrPause'", ClickImageView.class);
    target.ivSpeed = Utils.findRequiredViewAsType(source, R.id.iv_speed, "field 'ivSpeed'", ClickImageView.class);
  }

  @Override
  public void unbind() {
    TrackActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the binding stops referring to the activity even if a later step
    // throws.
    this.target = null;

    // Nulling the view references lets the views be collected while the activity object itself may
    // still be alive.
    target.clBegin = null;
    target.clEnd = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.llTimePick = null;
    target.mMapView = null;
    target.btCancle = null;
    target.btConfirm = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvSpeed = null;
    target.linearLayout = null;
    target.ivPop = null;
    target.ivPopUp = null;
    target.llPlay = null;
    target.checkBox = null;
    target.seekBar = null;
    target.ivPlayOrPause = null;
    target.ivSpeed = null;
  }
}
