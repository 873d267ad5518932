/*
 * Renders appointment time slots and tracks a single selected slot. convert picks colours and
 * background from three cases in order: the selected position, a slot with spots remaining, or a
 * full slot. select stores the chosen position and redraws every row.
 */
package com.selnoria.appointment.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.selnoria.appointment.R;
import com.selnoria.appointment.model.AppointInfo;
import com.quararia.commonui.RoundTextView;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AppointInfoAdapter extends CustomAdapter<AppointInfo> {

    /**
     * -1 means nothing is selected, because adapter positions start at 0.
     */
    public int index = -1;

    public AppointInfoAdapter(Context mContext, List<AppointInfo> mList) {
        super(mContext, R.layout.item_appoint_info, mList);
    }

    @Override
    protected void convert(ViewHolder holder, AppointInfo appointInfo, int position) {
        int color;
        // The selected case is tested first, so it wins even for a full slot. Example: with index
        // 2, the row at position 2 with 0 remaining gets red text on green and is disabled.
        if(index==position) {
            color = R.color.red;
            holder.itemView.setBackgroundResource(R.drawable.shape_radius8_green);
        }else if(appointInfo.getCarPortRemained()>0){
            color = R.color.black;
            holder.itemView.setBackgroundResource(R.drawable.shape_radius8_white);
        }else {
            color = R.color.dark;
            holder.itemView.setBackgroundResource(R.drawable.shape_radius8_white);
        }
        holder.setTextColor(R.id.tv_begin,ContextCompat.getColor(mContext,color));
        holder.setTextColor(R.id.tv_end,ContextCompat.getColor(mContext,color));
        holder.setTextColor(R.id.tv_line,ContextCompat.getColor(mContext,color));
        holder.setTextColor(R.id.tv_remained,ContextCompat.getColor(mContext,color));
        holder.setText(R.id.tv_begin,appointInfo.getBeginTime());
        holder.setText(R.id.tv_end,appointInfo.getEndTime());
        holder.setText(R.id.tv_remained,"余位 "+appointInfo.getCarPortRemained());

        // A null couponStatus hides the label, and so does 3. Status 1 gets a red background; any
        // other visible status, such as 2, gets black1.
        holder.setVisible(R.id.tv_label,appointInfo.getCouponStatus()!=null&&appointInfo.getCouponStatus()!=3);
        holder.setText(R.id.tv_label,appointInfo.getStatusDesc());
        ((RoundTextView)holder.getView(R.id.tv_label)).setBgColor(appointInfo.getCouponStatus()!=null&&appointInfo.getCouponStatus()==1?ContextCompat.getColor(mContext,R.color.red):ContextCompat.getColor(mContext,R.color.black1));
        // Disabled when full or already selected, so only open, unselected slots stay enabled.
        if(appointInfo.getCarPortRemained()>0&&index!=position) {
            holder.itemView.setEnabled(true);
        }else
            holder.itemView.setEnabled(false);

    }

    public void select(int index){
        this.index = index;
        // A full rebind is needed so the previously selected row also goes back to its normal
        // look.
        notifyDataSetChanged();
    }
}
