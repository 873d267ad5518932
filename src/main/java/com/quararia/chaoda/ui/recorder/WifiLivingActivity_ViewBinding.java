/*
 * Looks up WifiLivingActivity's video view and five image buttons by id under a root view and
 * stores them in the activity's fields. unbind sets every one of those fields back to null.
 */
package com.quararia.chaoda.ui.recorder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.quararia.chaoda.R;

public class WifiLivingActivity_ViewBinding implements Unbinder {
  private WifiLivingActivity target;

  /**
   * With no root given, the activity's decor view is searched, which covers its whole content.
   */
  public WifiLivingActivity_ViewBinding(WifiLivingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiLivingActivity_ViewBinding(WifiLivingActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mIjkVideoView = Utils.findRequiredViewAsType(source, R.id.ijkvideoview, "field 'mIjkVideoView'", IjkVideoView.class);
    target.ivCut = Utils.findRequiredViewAsType(source, R.id.iv_cut, "field 'ivCut'", ImageView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'ivLoading'", ImageView.class);
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    WifiLivingActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIjkVideoView = null;
    target.ivCut = null;
    target.ivSwitch = null;
    target.ivLoading = null;
    target.ivPause = null;
    target.ivBack = null;
  }
}
