/*
 * Connects GuideRecorderFragment's title view and its two buttons, confirm and back, to the
 * fragment, then clears them again in unbind. The constructor throws if any required id is missing
 * or has the wrong type. Each button's view is kept so unbind can remove exactly the listeners it
 * set.
 */
package com.quararia.chaoda.ui.car;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

public class GuideRecorderFragment_ViewBinding implements Unbinder {
  private GuideRecorderFragment target;

  private View viewBtConfirm;

  private View viewIvBack;

  @UiThread
  public GuideRecorderFragment_ViewBinding(final GuideRecorderFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'enter'");
    viewBtConfirm = view;
    // Debounced, so a double tap on confirm does not start RecorderActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    viewIvBack = view;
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
    GuideRecorderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above instead of running again.
    this.target = null;

    target.title = null;

    // Both listeners are removed so neither button can still call into the fragment after unbind.
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
