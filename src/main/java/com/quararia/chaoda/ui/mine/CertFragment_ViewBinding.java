/*
 * Connects CertFragment to its inflated view: the constructor looks up the title and the back
 * arrow, and unbind undoes that exactly once.
 */
package com.quararia.chaoda.ui.mine;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to CertFragment and clears them again in unbind.
 */
public class CertFragment_ViewBinding implements Unbinder {
  private CertFragment target;

  private View view_iv_back;

  public CertFragment_ViewBinding(final CertFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the layout lacks tv_title or that view is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    // Kept so unbind can remove the listener again.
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
    CertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above.
    this.target = null;

    target.title = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
