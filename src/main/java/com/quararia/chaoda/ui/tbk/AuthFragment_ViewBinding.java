/*
 * Binds AuthFragment's views from the inflated layout and wires the back button to backClick;
 * unbind reverses both steps. Each required lookup throws an exception naming the field when the
 * id is missing or the view has another type. unbind works once: it clears target first, so a
 * second call throws IllegalStateException.
 */
package com.quararia.chaoda.ui.tbk;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.auth.third.ui.webview.AuthWebView;
import com.quararia.chaoda.R;

public class AuthFragment_ViewBinding implements Unbinder {
  private AuthFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View ivBackView;

  @UiThread
  public AuthFragment_ViewBinding(final AuthFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", AuthWebView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so rapid taps call backClick once.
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
    AuthFragment target = this.target;
    // Guards against a second unbind after the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mWebView = null;
    target.ivRight = null;
    target.progressBar = null;

    // Removing the listener drops its reference to the fragment, which the anonymous listener
    // holds through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
