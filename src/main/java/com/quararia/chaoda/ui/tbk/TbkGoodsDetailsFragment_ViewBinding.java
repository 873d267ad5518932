/*
 * Looks up the detail page's eight views by id and wires back and buy to backClick and click. It
 * keeps those two views so unbind can remove their listeners. unbind nulls every field, marks the
 * binding cleared and throws if run twice.
 */
package com.quararia.chaoda.ui.tbk;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quararia.chaoda.R;
import com.youth.banner.Banner;

/**
 * Binds the layout's views and click handlers to TbkGoodsDetailsFragment and clears them again in unbind.
 */
public class TbkGoodsDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as already cleared.
   */
  private TbkGoodsDetailsFragment target;

  private View view_iv_back;

  private View view_tv_buy;

  public TbkGoodsDetailsFragment_ViewBinding(final TbkGoodsDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // banner must be a Banner in the layout; a missing id or a different type throws, with the
    // field named in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'tvOrgPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'click'");
    view_tv_buy = view;
    // Debounced, so quick repeated taps on buy start one login or link request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click receives the tapped view.
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TbkGoodsDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.banner = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOrgPrice = null;
    target.tvCoupon = null;
    target.tvShopName = null;
    target.rv = null;

    // Listeners are removed before the views are dropped, so the fragment can no longer be reached
    // through them.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_buy.setOnClickListener(null);
    view_tv_buy = null;
  }
}
