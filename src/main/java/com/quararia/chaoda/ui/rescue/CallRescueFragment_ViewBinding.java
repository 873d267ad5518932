/*
 * Construction finds the six form views by id, each failing at once if missing or of the wrong
 * type. It sends taps on the send-code and confirm views to the same click method, which tells
 * them apart by view id. Those two views are kept so unbind can remove their listeners. unbind
 * also nulls every field and throws if called a second time.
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

public class CallRescueFragment_ViewBinding implements Unbinder {
  private CallRescueFragment target;

  /**
   * Saved for unbind. The same view is also the fragment's tvSendCode.
   */
  private View viewTvSendcode;

  private View viewBtConfirm;

  @UiThread
  public CallRescueFragment_ViewBinding(final CallRescueFragment target, View source) {
    this.target = target;

    View view;
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarFrame = Utils.findRequiredViewAsType(source, R.id.tv_carFrame, "field 'tvCarFrame'", TextView.class);
    target.etOwner = Utils.findRequiredViewAsType(source, R.id.et_owner, "field 'etOwner'", EditText.class);
    target.tvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.tv_owner_phone, "field 'tvOwnerPhone'", TextView.class);
    // tv_sendcode is both a field and a click target, so it is found once as a plain View and then
    // cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tvSendCode' and method 'click'");
    target.tvSendCode = Utils.castView(view, R.id.tv_sendcode, "field 'tvSendCode'", TextView.class);
    viewTvSendcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and click switches on its id.
        target.click(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // bt_confirm has no field in the fragment, only this listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one so the fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CallRescueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNum = null;
    target.tvCarFrame = null;
    target.etOwner = null;
    target.tvOwnerPhone = null;
    // Once this is null, the fragment's countdown callbacks skip their writes to it.
    target.tvSendCode = null;
    target.etCode = null;

    viewTvSendcode.setOnClickListener(null);
    viewTvSendcode = null;
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
  }
}
