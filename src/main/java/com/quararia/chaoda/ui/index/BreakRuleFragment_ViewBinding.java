/*
 * Binds BreakRuleFragment's title, banner and rv fields to views in the inflated root, and routes
 * clicks on both the back and search views to the single backClick(View) method, which switches on
 * the view id. unbind clears the fields and both listeners; a second call throws
 * IllegalStateException.
 */
package com.quararia.chaoda.ui.index;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararia.chaoda.R;
import com.zhouwei.mzbanner.MZBannerView;

public class BreakRuleFragment_ViewBinding implements Unbinder {
  private BreakRuleFragment target;

  private View ivBackView;

  private View tvSearchView;

  public BreakRuleFragment_ViewBinding(final BreakRuleFragment target, View source) {
    this.target = target;

    // Reused for both clickable views so each listener can be attached and its view kept for
    // unbind.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_breakRule, "field 'rv'", RecyclerView.class);
    // The description string names the handler in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so backClick can tell back from search by its id.
        target.backClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'backClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BreakRuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.banner = null;
    target.rv = null;

    // Removes both listeners so neither view keeps a reference to the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
