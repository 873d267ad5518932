/*
 * Connects ShopListFragment to its layout. The constructor stores the title and list views in the
 * fragment and attaches a debounced back listener that calls backClick. unbind clears both fields
 * and removes that listener, using the back view kept in this class.
 */
package com.quararia.chaoda.ui.movecar;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to ShopListFragment and clears them again in unbind.
 */
public class ShopListFragment_ViewBinding implements Unbinder {
  private ShopListFragment target;

  private View view_iv_back;

  public ShopListFragment_ViewBinding(final ShopListFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // Throws if the layout has no rv or it is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    // The debounced listener makes quick repeated taps on back call backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopListFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
