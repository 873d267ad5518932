/*
 * Binds coupons into item_get_coupon rows. Each holder is marked non-recyclable, so its countdown
 * view is never reused for another coupon. The countdown starts with the seconds left until the
 * unclaimed-expiry time. The right-hand image is the enabled one only for status 5. Type codes 1
 * to 5 map to fixed labels.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.coupon.Coupon;
import com.quararia.commonui.TimeCountDownTextView;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.util.DateUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.List;

public class GetCouponAdapter extends CustomAdapter<Coupon> {

    public GetCouponAdapter(Context context, List<Coupon> list) {
        super(context, R.layout.item_get_coupon, list);
    }

    @Override
    protected void convert(ViewHolder holder, Coupon coupon, int position) {
        holder.setIsRecyclable(false);
        holder.setText(R.id.tv_title, coupon.getCouponName());
        TimeCountDownTextView timeCountDownTextView = holder.getView(R.id.tv_count_down);
        if (coupon.getUnclaimeExpireTime()!=null){
            Date date = new Date();
            // The remaining milliseconds are the expiry, parsed as "yyyy-MM-dd HH:mm:ss", minus
            // the current time. For example, 90 500 ms left starts the countdown at 90 seconds,
            // because integer division drops the remainder.
            long time = DateUtils.dateParse(coupon.getUnclaimeExpireTime(), "yyyy-MM-dd HH:mm:ss").getTime()-date.getTime();
            // An expiry that is now or in the past starts no countdown.
            if (time>0){
                timeCountDownTextView.start((int) (time / 1000));
            }
        }
        // Any status other than 5 gets the disabled image.
        if (coupon.getCouponStatus()!=5){
            holder.setImageResource(R.id.iv_right, R.mipmap.get_coupon_right_disabled);
        }else {
            holder.setImageResource(R.id.iv_right, R.mipmap.get_coupon_right);
        }
        holder.setText(R.id.tv_value,coupon.getPrice());
        // A type outside 1 to 5 leaves tv_coupon_type with whatever text it already has.
        switch (coupon.getType()) {
            case 1:
                holder.setText(R.id.tv_coupon_type, "默认券");
                break;
            case 2:
                holder.setText(R.id.tv_coupon_type, "保险券");
                break;
            case 3:
                holder.setText(R.id.tv_coupon_type, "工时券");
                break;
            case 4:
                holder.setText(R.id.tv_coupon_type, "代金券");
                break;
            case 5:
                holder.setText(R.id.tv_coupon_type, "洗车券");
                break;
        }

    }
}
