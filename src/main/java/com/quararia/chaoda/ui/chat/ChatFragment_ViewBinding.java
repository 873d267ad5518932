/*
 * Binds ChatFragment's title text view and right icon, and sends debounced clicks on the icon to
 * goInfo. unbind reverses this and may run only once.
 */
package com.quararia.chaoda.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View view1148;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // A single lookup serves both the field and the click listener. castView checks that the found
    // view is an ImageView before storing it, and fails if it is not.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'goInfo'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view1148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivRight = null;

    view1148.setOnClickListener(null);
    view1148 = null;
  }
}
