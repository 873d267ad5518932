/*
 * Construction finds the title and three tap targets by id. rb_back and rb_contact both call the
 * fragment's click with the tapped view, and iv_back calls backClick. The three views are held
 * only so unbind can remove their listeners. unbind also nulls the title and throws on a second
 * call.
 */
package com.quararia.chaoda.ui.rescue;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

public class SosSuccessFragment_ViewBinding implements Unbinder {
  private SosSuccessFragment target;

  /**
   * No fragment field refers to these views, so these references are the only way unbind can reach
   * them.
   */
  private View viewRbBack;

  private View viewRbContact;

  private View viewIvBack;

  @UiThread
  public SosSuccessFragment_ViewBinding(final SosSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The quoted text names this binding in the error raised if rb_back is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rb_back, "method 'click'");
    viewRbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same click handles rb_contact too, so it has to tell the two apart by p0's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_contact, "method 'click'");
    viewRbContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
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

  /**
   * Subclasses that override unbind must call this one so the listeners are still removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    SosSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // fragment after unbind.
    viewRbBack.setOnClickListener(null);
    viewRbBack = null;
    viewRbContact.setOnClickListener(null);
    viewRbContact = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
