/*
 * Connects ChangePwdActivity to its layout. The constructor looks up the three password EditTexts
 * by id and routes confirm-button clicks to click(View); unbind undoes both. A lookup throws at
 * bind time, naming the field, if the view is missing or has another type.
 */
package com.quararia.chaoda.ui.account;

import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View view_bt_confirm;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Given only the activity, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_newPwdAgain, "field 'etNewPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
    view_bt_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind throws instead of passing silently; clearing target first is what makes that
    // detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwdAgain = null;

    // Removing the listener drops the button's reference back to the activity.
    view_bt_confirm.setOnClickListener(null);
    view_bt_confirm = null;
  }
}
