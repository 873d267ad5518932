/*
 * Construction finds the title and the map view by id and sends taps on the back arrow to
 * backClick through a debouncing listener. The arrow view is kept so that unbind can remove that
 * listener again.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.baidu.mapapi.map.MapView;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to RefuelMapFragment and clears them again in unbind.
 */
public class RefuelMapFragment_ViewBinding implements Unbinder {
  private RefuelMapFragment target;

  /**
   * Kept only for unbind. The fragment has no field for this view.
   */
  private View view_iv_back;

  public RefuelMapFragment_ViewBinding(final RefuelMapFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    // The debouncing listener ignores taps that follow too closely on one another, so a quick
    // double tap does not navigate up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    RefuelMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mapView = null;

    // Removing the listener breaks the link from the view back to the fragment before the
    // reference is dropped.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
