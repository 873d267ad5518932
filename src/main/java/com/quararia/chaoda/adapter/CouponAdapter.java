/*
 * Binds coupons into rows showing the name, price, a label for the numeric type, an action button,
 * a status stamp, the shop and the expiry date. The action button and the stamp are both chosen
 * from the coupon status. Taps on the action button go to the base adapter's item click listener
 * with the row's holder and position.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.view.View;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.coupon.Coupon;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.util.DateUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CouponAdapter extends CustomAdapter<Coupon> {

    public CouponAdapter(Context context, List<Coupon> list) {
        super(context, R.layout.item_coupon, list);
    }

    @Override
    protected void convert(ViewHolder holder, Coupon coupon, int position) {
        holder.setText(R.id.tv_coupon_desc, coupon.getCouponName());
        holder.setText(R.id.tv_value, coupon.getPrice());
        // Types 1 to 5 each map to a fixed label. Any other type has no case here, so the row
        // keeps whatever text it already had.
        switch (coupon.getType()){
            case 1:
                holder.setText(R.id.tv_coupon_name, "默认券");
                break;
            case 2:
                holder.setText(R.id.tv_coupon_name, "保险券");
                break;
            case 3:
                holder.setText(R.id.tv_coupon_name, "工时券");
                break;
            case 4:
                holder.setText(R.id.tv_coupon_name, "代金券");
                break;
            case 5:
                holder.setText(R.id.tv_coupon_name, "洗车券");
                break;
        }
        // Status 1 shows the button with the "use" text and status 5 with the "claim" text. Every
        // other status hides the button with INVISIBLE, which keeps its space in the layout.
        if (coupon.getCouponStatus() == 1|| coupon.getCouponStatus() == 5){
            holder.setVisible(R.id.tv_use, true);
            if (coupon.getCouponStatus() == 1){
                holder.setText(R.id.tv_use, "使用");
            }else {
                holder.setText(R.id.tv_use, "领取");
            }
        }else {
            holder.getView(R.id.tv_use).setVisibility(View.INVISIBLE);
        }
        // Status 2 shows the used stamp and status 3 the disabled stamp; all other statuses hide
        // the stamp view.
        if (coupon.getCouponStatus() == 2){
            holder.setVisible(R.id.iv_state, true);
            holder.setImageResource(R.id.iv_state, R.mipmap.tag_used);
        }else if (coupon.getCouponStatus() == 3){
            holder.setVisible(R.id.iv_state, true);
            holder.setImageResource(R.id.iv_state, R.mipmap.tag_disabled);
        }else {
            holder.setVisible(R.id.iv_state, false);
        }
        holder.setOnClickListener(R.id.tv_use, view -> mOnItemClickListener.onItemClick(view, holder, position));
        holder.setText(R.id.tv_shop_name, "可用门店: " + coupon.getShopName());
        // ExpireTime is formatted as a year-month-day string before the prefix is added.
        holder.setText(R.id.tv_end_time, "有效期至: " + DateUtils.dateFormat(coupon.getExpireTime(), "yyyy-MM-dd"));
    }
}
