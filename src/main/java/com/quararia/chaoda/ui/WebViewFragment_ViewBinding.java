/*
 * ButterKnife binding for WebViewFragment. The constructor finds the title, web view, close icon
 * and progress bar under the given root and stores them in the fragment, and it wires both the
 * close and back icons to backClick through debouncing listeners. It keeps the two clickable views
 * so unbind can detach their listeners and drop every reference; unbind works once and throws if
 * repeated.
 */
package com.quararia.chaoda.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  private View viewIvRight;

  private View viewIvBack;

  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // The close icon is both a field and a click source, so it is found once as a plain view and
    // then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'backClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not run backClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // The back icon has no field, only the click handler; backClick tells the two icons apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mWebView = null;
    target.ivRight = null;
    target.progressBar = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // fragment.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
