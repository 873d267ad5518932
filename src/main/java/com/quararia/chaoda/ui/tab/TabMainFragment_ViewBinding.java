/*
 * Connects TabMainFragment's linearLayout field to the R.id.ll view found under the given root,
 * and unbind clears that reference.
 */
package com.quararia.chaoda.ui.tab;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class TabMainFragment_ViewBinding implements Unbinder {
  private TabMainFragment target;

  public TabMainFragment_ViewBinding(TabMainFragment target, View source) {
    this.target = target;

    // Butter Knife throws here if the view is missing or is not a LinearLayout.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TabMainFragment target = this.target;
    // Clearing target first makes a second unbind fail loudly instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
  }
}
