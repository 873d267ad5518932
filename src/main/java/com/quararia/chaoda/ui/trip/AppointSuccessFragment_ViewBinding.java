/*
 * Binds an AppointSuccessFragment's three text views by id and sends taps on both the back icon
 * and the confirm button to the same backClick. The constructor does the lookups and wiring;
 * unbind undoes them and may run only once.
 */
package com.quararia.chaoda.ui.trip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class AppointSuccessFragment_ViewBinding implements Unbinder {
  private AppointSuccessFragment target;

  private View ivBackView;

  private View tvSureView;

  public AppointSuccessFragment_ViewBinding(final AppointSuccessFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw with a message naming the field if the layout lacks the id, so
    // the layout must contain every one of these ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvSpotName = Utils.findRequiredViewAsType(source, R.id.tv_spot_name, "field 'tvSpotName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // The local view variable is reused for the second clickable view. Each view is saved in its
    // own field so unbind can clear both listeners.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'backClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    AppointSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeat call hits the check above.
    this.target = null;

    target.title = null;
    target.tvSpotName = null;
    target.tvDate = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
