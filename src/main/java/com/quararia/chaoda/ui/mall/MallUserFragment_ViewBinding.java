/*
 * The constructor looks up each required view in the inflated layout, casts it to the field's type
 * and stores it on the fragment. It then hooks the back and address views to the fragment's
 * handlers. The two clickable views are remembered only so that unbind can detach their listeners.
 * After unbind the binding is spent: its target is null and a second call throws.
 */
package com.quararia.chaoda.ui.mall;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;

/**
 * Binds the layout's views and click handlers to MallUserFragment and clears them again in unbind.
 */
public class MallUserFragment_ViewBinding implements Unbinder {
  private MallUserFragment target;

  private View view_iv_back;

  private View view_tv_address;

  public MallUserFragment_ViewBinding(final MallUserFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    // A debouncing listener, so a burst of taps does not run backClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'click'");
    view_tv_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through to click(View).
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MallUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above catches any later call.
    this.target = null;

    target.title = null;
    target.tvName = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners stops the views from keeping this binding, and through it the
    // fragment, reachable.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_address.setOnClickListener(null);
    view_tv_address = null;
  }
}
