/*
 * Looks up AppointFragment's five views, including the custom date view and the card list, and
 * assigns them to its fields. It also wires the book and back buttons to appoint and backClick.
 * Those two views are kept so that unbind can remove their listeners; unbind clears every field it
 * set and must be called only once.
 */
package com.quararia.chaoda.ui.trip;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

/**
 * Binds AppointFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class AppointFragment_ViewBinding implements Unbinder {
  private AppointFragment target;

  private View tvAppointView;

  private View ivBackView;

  public AppointFragment_ViewBinding(final AppointFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvSpotName = Utils.findRequiredViewAsType(source, R.id.tv_spot_name, "field 'tvSpotName'", TextView.class);
    // The date view must be an AppointTripSpotDateView in the layout, or this cast check throws at
    // bind time.
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'dateView'", AppointTripSpotDateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_appoint, "method 'appoint'");
    tvAppointView = view;
    // The debouncing listener swallows rapid repeat taps, so a quick double tap on the book button
    // normally calls appoint once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    AppointFragment target = this.target;
    // target is cleared first, so a second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSpotName = null;
    target.dateView = null;
    target.rv = null;
    target.etDesc = null;

    // Removing the listeners drops their hold on the fragment after the view is gone.
    tvAppointView.setOnClickListener(null);
    tvAppointView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
