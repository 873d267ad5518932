/*
 * Renders a row of daily sign-in rewards, one per integer in the list, from the sign-in state held
 * in signInfo. Each value is used as a zero-based day index. Signed days get a faded look and a
 * check icon, unsigned days show their day number, and today's unsigned slot is outlined. refresh
 * swaps in new state and redraws every row.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.store.SignInfo;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IntegralAdapter extends CustomAdapter<Integer> {

    SignInfo signInfo;

    public IntegralAdapter(Context context, List<Integer> datas, SignInfo signInfo) {
        super(context, R.layout.item_sign_in, datas);

        this.signInfo = signInfo;
    }

    @Override
    protected void convert(ViewHolder holder, Integer position, int num) {

        // Days before the streak day earn the daily points, and the streak day and later earn
        // daily points times the multiple. With continueSignDay 7, daily 5 and multiple 2, indices
        // 0 to 5 show 5积分 and index 6 onward shows 10积分.
        if (position < signInfo.getSignIntegralSetting().getContinueSignDay() - 1) {
            holder.setText(R.id.tv_integral, signInfo.getSignIntegralSetting().getDailySign() + "积分");
        } else {
            holder.setText(R.id.tv_integral, (signInfo.getSignIntegralSetting().getDailySign() * signInfo.getSignIntegralSetting().getRewardMultiple()) + "积分");
        }

        TextView tvDesc = (TextView) holder.getView(R.id.tv_integral_desc);

        // Indices below signNum count as signed: with signNum 3, that is indices 0, 1 and 2.
        if (position <= signInfo.getSignNum() - 1) {
            // The streak day shows a gift icon instead of a coin, in both the signed and unsigned
            // styles.
            if (position == signInfo.getSignIntegralSetting().getContinueSignDay() - 1) {
                holder.setImageResource(R.id.iv_gold, R.mipmap.gift_sm);
            } else {
                holder.setImageResource(R.id.iv_gold, R.mipmap.gold_sm);
            }

            tvDesc.setTextColor(mContext.getResources().getColor(R.color.dark));
            holder.setTextColor(R.id.tv_integral, Color.parseColor("#CCCCCC"));
            tvDesc.setText("");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.success_sign_in);
            // setCompoundDrawables needs explicit bounds for the drawable to be drawn, so they are
            // set to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDesc.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.setTextColor(R.id.tv_integral, Color.parseColor("#FF7A1A"));
            // Clears the check icon that a recycled view may still carry.
            tvDesc.setCompoundDrawables(null, null, null, null);
            tvDesc.setText("第" + (position + 1) + "天");
            if (position == signInfo.getSignIntegralSetting().getContinueSignDay() - 1) {
                holder.setImageResource(R.id.iv_gold, R.mipmap.gift_50_sm);
            } else {
                holder.setImageResource(R.id.iv_gold, R.mipmap.gold_50_sm);
            }


        }

        // The background is reset to gray first, so a recycled view does not keep the highlight.
        holder.setBackgroundRes(R.id.ll, R.drawable.shape_gray);
        // The next slot to sign, index signNum, is highlighted only while today has not been
        // signed.
        if (!signInfo.isTodaySign() && position == signInfo.getSignNum()) {
            holder.setBackgroundRes(R.id.ll, R.drawable.shape_blue_border);
            tvDesc.setTextColor(Color.parseColor("#FF7B1B"));
        }
    }

    public void refresh(SignInfo signInfo) {
        this.signInfo = signInfo;
        notifyDataSetChanged();
    }
}
