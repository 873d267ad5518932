/*
 * Connects DeviceInformationFragment's fields to views in the inflated layout and wires the bind
 * button to its bind method, then undoes all of it in unbind. The constructor fails at once if a
 * required id is absent or its view has another type. unbind can run only once: it drops the
 * target and nulls every field and the listener, so a second call throws.
 */
package com.quararia.chaoda.ui.car;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

public class DeviceInformationFragment_ViewBinding implements Unbinder {
  private DeviceInformationFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View viewBtBind;

  @UiThread
  public DeviceInformationFragment_ViewBinding(final DeviceInformationFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etDeviceNo = Utils.findRequiredViewAsType(source, R.id.et_deviceNo, "field 'etDeviceNo'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_bind, "method 'bind'");
    viewBtBind = view;
    // DebouncingOnClickListener ignores a click that follows the previous one too closely, so a
    // double tap does not send two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInformationFragment target = this.target;
    // Guards against a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.etDeviceNo = null;
    target.etCode = null;

    // Removing the listener leaves the button with no path back to the fragment after unbind.
    viewBtBind.setOnClickListener(null);
    viewBtBind = null;
  }
}
