/*
 * Connects a TripCardDetailFragment to the views of its layout. The constructor finds seven
 * required views by id, casts each to its declared type and stores it in the fragment. It also
 * attaches debounced click listeners that call backClick for the back icon and buy for the buy
 * button. unbind nulls those fields, removes both listeners and drops the fragment reference. A
 * second call throws because the reference is already gone.
 */
package com.quararia.chaoda.ui.trip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.chaoda.R;

public class TripCardDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private TripCardDetailFragment target;

  /**
   * This view and the one below are kept only so unbind can detach their click listeners.
   */
  private View ivBackView;

  private View tvBuyView;

  public TripCardDetailFragment_ViewBinding(final TripCardDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    // The debounced listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap goes back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // The buy button has no field. Its click goes to buy, which returns early until the card data
    // has loaded.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'buy'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
  }

  @Override
  public void unbind() {
    TripCardDetailFragment target = this.target;
    // Prevents a second unbind from touching fields and views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivBg = null;
    target.tvName = null;
    target.rv = null;
    target.tvPrice = null;
    target.tvDate = null;
    target.tvOldPrice = null;

    // Detaching the listeners stops the views from calling into a fragment that has been unbound.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
