/*
 * Binds WechatRegisterActivity's phone and code EditTexts and its send-code TextView by id. Clicks
 * on send-code and on confirm go to the shared click(View), which branches on the view id. unbind
 * nulls the fields and removes both listeners. Each lookup is required and throws during binding,
 * naming the field or method, if the view is missing or of the wrong type.
 */
package com.quararia.chaoda.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

public class WechatRegisterActivity_ViewBinding implements Unbinder {
  private WechatRegisterActivity target;

  private View view_tv_sendcode;

  private View view_bt_confirm;

  public WechatRegisterActivity_ViewBinding(WechatRegisterActivity target) {
    // Lookups start from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WechatRegisterActivity_ViewBinding(final WechatRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_sendcode, "field 'tvSendCode'", TextView.class);
    // The send-code view is fetched again so its listener can be kept and detached in unbind.
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "method 'click'");
    view_tv_sendcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    WechatRegisterActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;

    // Removing the listeners drops the views' references to the activity.
    view_tv_sendcode.setOnClickListener(null);
    view_tv_sendcode = null;

    view_bt_confirm.setOnClickListener(null);
    view_bt_confirm = null;
  }
}
