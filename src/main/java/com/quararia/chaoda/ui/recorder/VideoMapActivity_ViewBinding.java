/*
 * Connects VideoMapActivity to its video player and map views. It stores them in the activity's
 * fields when built and sets both back to null in unbind, attaching no listeners of its own.
 */
package com.quararia.chaoda.ui.recorder;

import android.view.View;
import android.widget.VideoView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.baidu.mapapi.map.TextureMapView;
import com.quararia.chaoda.R;

public class VideoMapActivity_ViewBinding implements Unbinder {
  private VideoMapActivity target;

  @UiThread
  public VideoMapActivity_ViewBinding(VideoMapActivity target) {
    // An activity has no root view passed in, so the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoMapActivity_ViewBinding(final VideoMapActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    // Both lookups throw if the id is missing or the view is of another type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMapActivity target = this.target;
    // A repeated unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.mMapView = null;
  }
}
