/*
 * Binds TripIndexFragment's title and both lists, and sends back-icon taps to backClick. Taps on
 * the five text links go to click(View), which gets the tapped view so it can switch on its id.
 * Each clickable view is kept in its own field because unbind must detach every listener set here.
 */
package com.quararia.chaoda.ui.trip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

/**
 * Binds TripIndexFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class TripIndexFragment_ViewBinding implements Unbinder {
  private TripIndexFragment target;

  private View ivBackView;

  private View tvSearchView;

  private View tvCardView;

  private View tvMyCardView;

  private View tvOrderView;

  private View tvAppointRecordView;

  public TripIndexFragment_ViewBinding(final TripIndexFragment target, View source) {
    this.target = target;

    // This local is reused for each clickable view, and each value is also stored in its matching
    // field before the listener is set.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    // Every listener here is debounced, dropping quick repeated taps so a destination is not
    // opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and click() uses its id to choose the destination.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card, "method 'click'");
    tvCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_card, "method 'click'");
    tvMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'click'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appoint_record, "method 'click'");
    tvAppointRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TripIndexFragment target = this.target;
    // The target is cleared on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvCard = null;
    target.rv = null;

    // Each listener is removed before its field is cleared, so none of the views keeps a path back
    // to the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvCardView.setOnClickListener(null);
    tvCardView = null;
    tvMyCardView.setOnClickListener(null);
    tvMyCardView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvAppointRecordView.setOnClickListener(null);
    tvAppointRecordView = null;
  }
}
