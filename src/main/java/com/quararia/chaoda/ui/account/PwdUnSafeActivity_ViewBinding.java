/*
 * Connects a PwdUnSafeActivity's two password EditTexts and its confirm control to the layout,
 * routes clicks on that control to the activity's click method, and later undoes all of it. The
 * constructor looks the views up under a root view and keeps the clickable one in view7f080153 so
 * unbind can detach its listener; unbind may run only once.
 */
package com.quararia.chaoda.ui.account;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class PwdUnSafeActivity_ViewBinding implements Unbinder {
  private PwdUnSafeActivity target;

  private View view7f080153;

  @UiThread
  public PwdUnSafeActivity_ViewBinding(PwdUnSafeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdUnSafeActivity_ViewBinding(final PwdUnSafeActivity target, View source) {
    this.target = target;

    View view;
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_newPwdAgain, "field 'etNewPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'click'");
    view7f080153 = view;
    // Clicks pass through a debouncing listener, which suppresses repeat clicks that arrive before
    // it re-enables itself, then forwards to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdUnSafeActivity target = this.target;
    // A second unbind throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPwd = null;
    target.etNewPwdAgain = null;

    view7f080153.setOnClickListener(null);
    view7f080153 = null;
  }
}
