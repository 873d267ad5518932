/*
 * ButterKnife binding that finds the advert image and skip button by id in a source view and
 * assigns them to AdvertActivity's fields, then clears them again on unbind.
 */
package com.quararia.chaoda.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

import ezy.ui.view.RoundButton;

public class AdvertActivity_ViewBinding implements Unbinder {
  private AdvertActivity target;

  public AdvertActivity_ViewBinding(AdvertActivity target) {
    // With no explicit view, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AdvertActivity_ViewBinding(AdvertActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.btn_num, "field 'rb'", RoundButton.class);
  }

  @Override
  public void unbind() {
    AdvertActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.rb = null;
  }
}
