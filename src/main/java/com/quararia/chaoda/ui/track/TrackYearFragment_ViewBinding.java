/*
 * Binds TrackYearFragment's tab strip, title, pager and search button by id, and wires the back
 * view to backClick, keeping it so unbind can remove its listener. unbind nulls the fields,
 * releases the listener and throws if the binding was already cleared.
 */
package com.quararia.chaoda.ui.track;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;

public class TrackYearFragment_ViewBinding implements Unbinder {
  private TrackYearFragment target;

  private View viewTvBack;

  @UiThread
  public TrackYearFragment_ViewBinding(final TrackYearFragment target, View source) {
    this.target = target;

    View view;
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // tvSearch gets no listener here; only tv_back is wired.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'backClick'");
    viewTvBack = view;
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
    TrackYearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.title = null;
    target.viewPager = null;
    target.tvSearch = null;

    // Drops the listener so it no longer holds the fragment.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
