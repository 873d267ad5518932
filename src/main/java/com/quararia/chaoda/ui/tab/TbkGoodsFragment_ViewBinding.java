/*
 * Assigns TbkGoodsFragment's refresh layout and list from the layout by id. On unbind it nulls
 * both and clears its target, so a second unbind throws. There are no click handlers, so no views
 * are kept.
 */
package com.quararia.chaoda.ui.tab;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TbkGoodsFragment_ViewBinding implements Unbinder {
  private TbkGoodsFragment target;

  public TbkGoodsFragment_ViewBinding(final TbkGoodsFragment target, View source) {
    this.target = target;

    // Throws if smartRefreshLayout is missing from the layout or is not a SmartRefreshLayout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TbkGoodsFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv = null;
  }
}
