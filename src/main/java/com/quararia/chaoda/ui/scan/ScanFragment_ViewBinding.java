/*
 * Looks up ScanFragment's title and barcode view by id and wires the back view to backClick.
 * unbind nulls those fields, removes the listener and marks the binding cleared, throwing if
 * called again.
 */
package com.quararia.chaoda.ui.scan;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to ScanFragment and clears them again in unbind.
 */
public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  private View view_iv_back;

  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The layout's view must be a DecoratedBarcodeView, or the lookup throws with the field name
    // in its message.
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_view, "field 'barcodeView'", DecoratedBarcodeView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    // Debounced, so quick repeated taps call backClick once rather than navigating up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.barcodeView = null;

    // Removing the listener drops its hold on the fragment.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
