/*
 * Connects an AboutFragment to its inflated layout. The constructor looks up the two text views,
 * assigns them into the fragment's fields, then installs debouncing click listeners on four views
 * that forward to click or backClick. Each listener view is kept in a field so unbind can detach
 * it later. unbind clears the fragment's fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.quararia.chaoda.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View viewNeedKnow1;

  private View viewNeedKnow2;

  private View viewCheck;

  private View viewBack;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_need_know1, "method 'click'");
    viewNeedKnow1 = view;
    // The debouncing listener filters out repeated clicks that arrive close together, so a quick
    // double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view on so click can switch on its id.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_need_know2, "method 'click'");
    viewNeedKnow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'click'");
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // backClick takes no argument, so the tapped view is not forwarded.
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvVersion = null;

    // Removing each listener drops the anonymous class that holds the fragment, so the views no
    // longer keep it reachable.
    viewNeedKnow1.setOnClickListener(null);
    viewNeedKnow1 = null;
    viewNeedKnow2.setOnClickListener(null);
    viewNeedKnow2 = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
