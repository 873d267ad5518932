/*
 * Finds the rv RecyclerView in the inflated view and stores it on ChaodaCouponFragment; this
 * binding has no click handlers to attach or remove.
 */
package com.quararia.chaoda.ui.mine;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to ChaodaCouponFragment and clears them again in unbind.
 */
public class ChaodaCouponFragment_ViewBinding implements Unbinder {
  private ChaodaCouponFragment target;

  public ChaodaCouponFragment_ViewBinding(final ChaodaCouponFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChaodaCouponFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no reference to the view.
    target.rv = null;
  }
}
