/*
 * Binds the main activity's linear layout, number-badged image view and collision view from a view
 * hierarchy, and clears them on unbind. The one-argument constructor looks them up in the window's
 * decor view. A lookup throws if an id is missing or the view has another type, so the layout must
 * hold all three ids.
 */
package com.quararia.chaoda.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;
import com.quararia.chaoda.widget.CollisionDetectionView;
import com.quararia.chaoda.widget.ImageViewWithNum;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'linearLayout'", LinearLayout.class);
    target.imageViewWithNum = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'imageViewWithNum'", ImageViewWithNum.class);
    target.collisionDetectionView = Utils.findRequiredViewAsType(source, R.id.collision_view, "field 'collisionDetectionView'", CollisionDetectionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.imageViewWithNum = null;
    target.collisionDetectionView = null;
  }
}
