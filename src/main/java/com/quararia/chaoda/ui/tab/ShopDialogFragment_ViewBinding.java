/*
 * Binds the four TextViews of a ShopDialogFragment to views looked up by id in a source view, and
 * clears them again. The constructor uses Butterknife's Utils.findRequiredViewAsType, which fails
 * when an id is absent or the view has a different type.
 */
package com.quararia.chaoda.ui.tab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class ShopDialogFragment_ViewBinding implements Unbinder {
  private ShopDialogFragment target;

  public ShopDialogFragment_ViewBinding(ShopDialogFragment target, View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopDialogFragment target = this.target;
    // Only one unbind is allowed: the first call nulls target, so a second call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvLocation = null;
    target.tvCall = null;
    target.tvNavigation = null;
  }
}
