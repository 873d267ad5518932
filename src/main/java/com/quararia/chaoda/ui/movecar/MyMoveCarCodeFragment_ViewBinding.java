/*
 * Connects MyMoveCarCodeFragment to its layout. The constructor stores three required views in the
 * fragment's fields and attaches debounced listeners to the save button and the back arrow. Both
 * listeners call the same click(View), so the fragment has to tell them apart by the view it
 * receives. unbind detaches both listeners and clears all fields.
 */
package com.quararia.chaoda.ui.movecar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to MyMoveCarCodeFragment and clears them again in unbind.
 */
public class MyMoveCarCodeFragment_ViewBinding implements Unbinder {
  private MyMoveCarCodeFragment target;

  private View view_bt_save;

  private View view_iv_back;

  public MyMoveCarCodeFragment_ViewBinding(final MyMoveCarCodeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // bt_save is looked up twice, once as the btSave field and once as a click source; both refer
    // to the same view.
    target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'click'");
    view_bt_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so click can branch on its id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back arrow also goes to click, not to a separate handler.
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMoveCarCodeFragment target = this.target;
    // Unbinding twice throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btSave = null;
    target.iv = null;

    view_bt_save.setOnClickListener(null);
    view_bt_save = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
