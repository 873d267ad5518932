/*
 * Looks up POIFragment's title text and list by id and wires the back arrow to backClick. unbind
 * undoes each step, so the fragment keeps no views after its own are gone.
 */
package com.quararia.chaoda.ui.index;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

/**
 * Binds POIFragment's views and clicks. A missing id or a view of the wrong type throws at bind time.
 */
public class POIFragment_ViewBinding implements Unbinder {
  private POIFragment target;

  private View ivBackView;

  public POIFragment_ViewBinding(final POIFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The back arrow is kept in ivBackView only so that unbind can take its listener off again.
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
    POIFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
