/*
 * Binds MemberOrder coupons into item_chaoda_coupon rows: usage count, use-button state, title,
 * store name and expiry time. The used and limit counts arrive as strings. The literal "不限" limit
 * bypasses any numeric comparison. The expiry is a start time in seconds plus a number of days.
 */
package com.quararia.chaoda.adapter.member;

import android.content.Context;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.chaoda.MemberOrder;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.util.DateUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.List;

public class MemberCouponAdapter extends CustomAdapter<MemberOrder>
{
    public MemberCouponAdapter(Context context, List<MemberOrder> datas) {
        super(context, R.layout.item_chaoda_coupon, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MemberOrder memberCouponVo, int vtPos) {
        //设置可用次数
        if ("不限".equals(memberCouponVo.getLimitnum())) {
            // This limit is printed alone, and the button is always enabled and styled blue.
            holder.setText(R.id.tv_state, "可用次数: " + memberCouponVo.getLimitnum());
            holder.setBackgroundRes(R.id.tv_use, R.drawable.selector_radius22_blue);
            TextView view = (TextView) holder.getView(R.id.tv_use);
            view.setEnabled(true);
        } else {
            holder.setText(R.id.tv_state, "可用次数: " + memberCouponVo.getUsed() + "/" +memberCouponVo.getLimitnum());
            // With either count missing the limit cannot be reached, so the button stays enabled.
            if (memberCouponVo.getUsed() != null && memberCouponVo.getLimitnum() != null
                    && Integer.valueOf(memberCouponVo.getUsed()) >= Integer.valueOf(memberCouponVo.getLimitnum())){
                // For example, used "5" against limit "5" gives 5 >= 5, so the button is disabled
                // and switched to the dark shape. Used "4" takes the else branch.
                TextView view = (TextView) holder.getView(R.id.tv_use);
                view.setEnabled(false);
                holder.setBackgroundRes(R.id.tv_use,R.drawable.shape_radius22_dark);
            }else{
                // Both branches set the background and the enabled state, so a recycled row that
                // was disabled for another coupon is reset here.
                holder.setBackgroundRes(R.id.tv_use, R.drawable.selector_radius22_blue);
                TextView view = (TextView) holder.getView(R.id.tv_use);
                view.setEnabled(true);
            }
        }

        holder.setText(R.id.tv_coupon_desc,memberCouponVo.getTitle());
        holder.setText(R.id.tv_shop_name,"可用门店: " + memberCouponVo.getStorename());
        if (memberCouponVo.getStarttime() != null) {
            // The start time is in seconds and is scaled to milliseconds. The limit days are
            // converted to milliseconds in long arithmetic, so 30 days adds 2,592,000,000 ms.
            long start_time = Long.valueOf(memberCouponVo.getStarttime()) * 1000L; //validStartTime
            long limit_time = Long.valueOf(memberCouponVo.getLimitdays()) * 24 * 60 * 60 * 1000; //validDuration
            long end_time = start_time + limit_time;
            holder.setText(R.id.tv_end_time, "有效期至: " + DateUtils.dateFormat(new Date(end_time), "yyyy-MM-dd HH:mm:ss"));
        }
    }
}
