/*
 * Connects ShareFragment to its inflated layout. The constructor looks up each required view,
 * stores it in the fragment's fields, and attaches debounced click listeners that call backClick
 * and click. It keeps its own references to the clicked views so unbind can detach those listeners
 * and clear every field, leaving the fragment without views.
 */
package com.quararia.chaoda.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to ShareFragment and clears them again in unbind.
 */
public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  private View view_iv_back;

  private View view_tv_share;

  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or is of another type, so
    // layout changes surface here.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    // The view is also kept in a field of this class, because unbind needs it to remove the
    // listener after the fragment's fields are cleared.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    // DebouncingOnClickListener drops clicks that come too fast after one another, so a double tap
    // runs backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'click'");
    view_tv_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, matching click's View parameter.
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv = null;
    target.tvUrl = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_share.setOnClickListener(null);
    view_tv_share = null;
  }
}
