/*
 * Connects GasStationFragment to its layout. The constructor stores ten required views in the
 * fragment's fields and attaches debounced click listeners to six of them: the back arrow calls
 * backClick, and the distance, type and sort tabs, the map icon and the sign image all call the
 * shared click(View). Those six views are also kept in this class, so unbind can remove their
 * listeners after clearing the fragment's fields.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.chaoda.R;
import com.quararia.commonui.DrawableTextView;
import com.xh.baselibrary.widget.ClickImageView;

/**
 * Binds the layout's views and click handlers to GasStationFragment and clears them again in unbind.
 */
public class GasStationFragment_ViewBinding implements Unbinder {
  private GasStationFragment target;

  private View view_iv_back;

  private View view_tv_distance;

  private View view_tv_type;

  private View view_tv_sort;

  private View view_iv_map;

  private View view_iv_sign;

  public GasStationFragment_ViewBinding(final GasStationFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // The three tabs are DrawableTextView, so a layout that swaps them for a plain TextView fails
    // this type check.
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", DrawableTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", DrawableTextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", DrawableTextView.class);
    // tvRight, cbSelectAll and ll are bound as fields only; any reaction to them has to be set up
    // by the fragment.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ClickImageView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", RoundedImageView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_selectAll, "field 'cbSelectAll'", CheckBox.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The back arrow is the only view with its own handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // From here, every listener calls click with the tapped view, so the fragment must branch on
    // that view's id to tell the tab, map and sign taps apart.
    view = Utils.findRequiredView(source, R.id.tv_distance, "method 'click'");
    view_tv_distance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "method 'click'");
    view_tv_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "method 'click'");
    view_tv_sort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // iv_map and iv_sign are found again here after being stored as fields above; each lookup
    // returns the same view.
    view = Utils.findRequiredView(source, R.id.iv_map, "method 'click'");
    view_iv_map = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign, "method 'click'");
    view_iv_sign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GasStationFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.tvDistance = null;
    target.tvType = null;
    target.tvSort = null;
    target.tvRight = null;
    target.ivMap = null;
    target.ivSign = null;
    target.cbSelectAll = null;
    target.ll = null;

    // Listeners are removed from the views kept in this class, since the fragment's own fields
    // were cleared just above.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_distance.setOnClickListener(null);
    view_tv_distance = null;
    view_tv_type.setOnClickListener(null);
    view_tv_type = null;
    view_tv_sort.setOnClickListener(null);
    view_tv_sort = null;
    view_iv_map.setOnClickListener(null);
    view_iv_map = null;
    view_iv_sign.setOnClickListener(null);
    view_iv_sign = null;
  }
}
