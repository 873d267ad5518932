/*
 * Binds PermissionFragment's title and routes its confirm button to click(View), which receives
 * the tapped view, and its back icon to backClick. unbind clears the field and both listeners and
 * throws if it is called twice.
 */
package com.quararia.chaoda.ui;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

public class PermissionFragment_ViewBinding implements Unbinder {
  private PermissionFragment target;

  private View view_bt_confirm;

  private View view_iv_back;

  public PermissionFragment_ViewBinding(final PermissionFragment target, View source) {
    this.target = target;

    View view;
    // Throws when tv_title is missing or not a TextView, with the quoted field named in the
    // message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
    view_bt_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because click takes a View; backClick takes none.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionFragment target = this.target;
    // Clearing target on the first call is what makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Both listeners are removed so neither keeps the fragment reachable through its captured
    // target.
    view_bt_confirm.setOnClickListener(null);
    view_bt_confirm = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
