/*
 * Binds PanoramaFragment's views from an inflated layout and later undoes that binding. The
 * constructor looks up iv_loading and panorama by id, failing if either is absent or of the wrong
 * type. It also wires iv_back to backClick through a debouncing click listener. unbind clears the
 * target's view fields and the back button's listener.
 */
package com.quararia.chaoda.ui.car;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.quararia.chaoda.R;

public class PanoramaFragment_ViewBinding implements Unbinder {
  private PanoramaFragment target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View backView;

  public PanoramaFragment_ViewBinding(PanoramaFragment target, View source) {
    this.target = target;

    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.mPanoramaView = Utils.findRequiredViewAsType(source, R.id.panorama, "field 'mPanoramaView'", PanoramaView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    PanoramaFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoading = null;
    target.mPanoramaView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
