/*
 * Binds the fragment's view fields and click handlers to the inflated layout, and clears them
 * again. The constructor looks up each view by id and stores it on the fragment. tv_right, bt_get,
 * back and iv_back also get listeners that forward to the fragment's click method. References to
 * these four views are kept so unbind can remove their listeners, and unbind may run only once.
 */
package com.quararia.chaoda.ui.movecar;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class ApplyForMoveCarQrFragment_ViewBinding implements Unbinder {
  private ApplyForMoveCarQrFragment target;

  private View view2131298562;

  private View view2131296533;

  private View view2131296488;

  private View view2131297119;

  @UiThread
  public ApplyForMoveCarQrFragment_ViewBinding(final ApplyForMoveCarQrFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ConstraintLayout.class);
    // tv_right is both a field and a click source, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131298562 = view;
    // The debouncing listener ignores clicks that arrive before it has re-armed itself on the main
    // thread, so rapid taps do not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get, "field 'btGet' and method 'click'");
    target.btGet = Utils.castView(view, R.id.bt_get, "field 'btGet'", Button.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // back and iv_back have no fields. They are looked up only to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyForMoveCarQrFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ll = null;
    target.rv = null;
    target.toolbar = null;
    target.tvRight = null;
    target.btGet = null;

    view2131298562.setOnClickListener(null);
    view2131298562 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
  }
}
