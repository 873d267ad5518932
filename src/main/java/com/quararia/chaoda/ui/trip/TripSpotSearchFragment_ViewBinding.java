/*
 * Binds TripSpotSearchFragment's text box and result list, and routes taps on the search text to
 * search() and on the back icon to backClick(). unbind clears the fields and detaches both
 * listeners.
 */
package com.quararia.chaoda.ui.trip;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

/**
 * Binds TripSpotSearchFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class TripSpotSearchFragment_ViewBinding implements Unbinder {
  private TripSpotSearchFragment target;

  private View tvSearchView;

  private View ivBackView;

  public TripSpotSearchFragment_ViewBinding(final TripSpotSearchFragment target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    tvSearchView = view;
    // A tap on the search text runs the same search as the keyboard action, and the debouncing
    // runs it once when taps come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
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
    TripSpotSearchFragment target = this.target;
    // The target is nulled on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.rv = null;

    // The listeners are removed so the views keep no reference to the fragment after unbind.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
