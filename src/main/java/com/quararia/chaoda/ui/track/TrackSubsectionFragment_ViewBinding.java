/*
 * Looks up the subsection screen's date-tree container, list, refresh layout and hint text in the
 * given view and stores them in the fragment's fields, nulling them again on unbind. A missing id
 * or a wrong view type fails the lookup at once.
 */
package com.quararia.chaoda.ui.track;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;

public class TrackSubsectionFragment_ViewBinding implements Unbinder {
  private TrackSubsectionFragment target;

  public TrackSubsectionFragment_ViewBinding(TrackSubsectionFragment target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'containerView'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackSubsectionFragment target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.rv = null;
    target.smartRefreshLayout = null;
    target.info = null;
  }
}
