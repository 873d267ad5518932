/*
 * Connects AddressFragment to its layout. The constructor looks up title and rv by id and type,
 * failing with the quoted field description if a required view is absent. It also attaches
 * debouncing click listeners to iv_back and tv_add that call backClick and click. unbind may run
 * only once.
 */
package com.quararia.chaoda.ui.mall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  /**
   * Holds the iv_back view so unbind can detach its listener.
   */
  private View view2131297119;

  /**
   * Holds the tv_add view so unbind can detach its listener.
   */
  private View view2131298346;

  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'click'");
    view2131298346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so click's switch on the view id reaches the tv_add case.
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;

    // Listeners are removed so the detached views no longer call into the fragment.
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131298346.setOnClickListener(null);
    view2131298346 = null;
  }
}
