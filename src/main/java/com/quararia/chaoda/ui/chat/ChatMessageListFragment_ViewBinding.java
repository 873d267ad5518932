/*
 * Binds ChatMessageListFragment's title text view and sends debounced back-icon clicks to
 * backClick. The back view is kept only so that unbind can detach its listener. unbind clears the
 * title field and that listener, and may run only once.
 */
package com.quararia.chaoda.ui.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class ChatMessageListFragment_ViewBinding implements Unbinder {
  private ChatMessageListFragment target;

  private View view1153;

  @UiThread
  public ChatMessageListFragment_ViewBinding(final ChatMessageListFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view1153 = view;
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
    ChatMessageListFragment target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    view1153.setOnClickListener(null);
    view1153 = null;
  }
}
