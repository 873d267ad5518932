/*
 * Connects AlarmRecordYearFragment's slidingTabLayout and viewPager to the views with ids tab and
 * view_pager in its layout, and clears both references again on unbind.
 */
package com.quararia.chaoda.ui.alarm;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;

public class AlarmRecordYearFragment_ViewBinding implements Unbinder {
  private AlarmRecordYearFragment target;

  @UiThread
  public AlarmRecordYearFragment_ViewBinding(final AlarmRecordYearFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so the layout must hold both views.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmRecordYearFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
