/*
 * Binds OrderEvaluateFragment's title, three StarView bars and description field by id. It routes
 * clicks on the confirm button to click and on the back icon to backClick through debounced
 * listeners. unbind sets the fragment fields to null and removes both listeners, and it throws if
 * the binding was already cleared.
 */
package com.quararia.chaoda.ui.rescue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;
import com.quararia.chaoda.widget.StarView;

public class OrderEvaluateFragment_ViewBinding implements Unbinder {
  private OrderEvaluateFragment target;

  private View btConfirmView;

  private View ivBackView;

  @UiThread
  public OrderEvaluateFragment_ViewBinding(final OrderEvaluateFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws at once, naming the field, so the layout must
    // contain every id looked up here.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.starView1 = Utils.findRequiredViewAsType(source, R.id.star_view1, "field 'starView1'", StarView.class);
    target.starView2 = Utils.findRequiredViewAsType(source, R.id.star_view2, "field 'starView2'", StarView.class);
    target.starView3 = Utils.findRequiredViewAsType(source, R.id.star_view3, "field 'starView3'", StarView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    // The confirm view is kept in a field only so unbind can remove its listener, and the same
    // local variable is then reused for the back icon.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind stops at the check above rather than
    // touching the fragment again.
    this.target = null;

    target.title = null;
    target.starView1 = null;
    target.starView2 = null;
    target.starView3 = null;
    target.etDesc = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
