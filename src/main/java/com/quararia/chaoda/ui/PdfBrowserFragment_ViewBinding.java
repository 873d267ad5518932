/*
 * Wires a PdfBrowserFragment's views after its layout is inflated: the constructor looks up the
 * pager and title and stores them in the fragment's fields, then routes the left button's clicks
 * to backClick. unbind reverses all of this and may run only once.
 */
package com.quararia.chaoda.ui;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;

public class PdfBrowserFragment_ViewBinding implements Unbinder {
  private PdfBrowserFragment target;

  private View view_bt_left;

  public PdfBrowserFragment_ViewBinding(final PdfBrowserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or of another type, naming the quoted
    // field in its message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_left, "method 'backClick'");
    view_bt_left = view;
    // The debouncing listener ignores further clicks until its reset, posted after the first
    // click, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    PdfBrowserFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.title = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    view_bt_left.setOnClickListener(null);
    view_bt_left = null;
  }
}
