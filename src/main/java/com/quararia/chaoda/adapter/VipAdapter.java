/*
 * Lists trip cards for choosing one. Unusable cards show their reason, a different background and
 * no checkmark, and are made non-clickable. Tapping a usable card stores its position, passes the
 * card to the base adapter's onClickListener, and rebinds every row so only that card shows as
 * checked.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.trip.TripCard;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class VipAdapter extends CustomAdapter<TripCard> {
    /**
     * -1 means no card is selected, so no position matches it.
     */
    private int  pos = -1;//选中项目
    public VipAdapter(Context context, List<TripCard> datas) {
        super(context, R.layout.item_trip_vip, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TripCard cardDto, int position) {
        holder.setText(R.id.tv_card_number,"卡号: "+cardDto.getCardNo());
        // A card without an ID number shows the not-activated text instead of the holder's
        // details.
        if(cardDto.getIdcard() != null) {
            holder.setText(R.id.tv_personal_info,cardDto.getName()+"  "+cardDto.getIdcard());
        }else {
            holder.setText(R.id.tv_personal_info,"卡未激活");
        }

        if(!cardDto.isCanUse()) {
            holder.setBackgroundRes(R.id.c_bg, R.drawable.shape_not_sport);
            holder.itemView.setClickable(false);
            holder.setVisible(R.id.iv_checked,false);
            holder.setText(R.id.tv_msg,cardDto.getCannotUseMsg());
        } else {
            holder.setText(R.id.tv_msg,"");
            holder.setBackgroundRes(R.id.c_bg, R.drawable.selector_appoint_date);
            holder.itemView.setClickable(true);
            // The selected row's c_bg is disabled and shows the checkmark; every other usable row
            // is enabled and unchecked.
            if(pos == position){
                holder.getView(R.id.c_bg).setEnabled(false);
                holder.setVisible(R.id.iv_checked,true);
            }else {
                holder.getView(R.id.c_bg).setEnabled(true);
                holder.setVisible(R.id.iv_checked,false);
            }

            holder.itemView.setOnClickListener(v -> {
                // The position is captured at bind time, and notifyDataSetChanged rebinds all rows
                // so the previous selection's checkmark clears.
                pos=position;
                onClickListener.onItemClick(cardDto);
                notifyDataSetChanged();
            });
        }

    }


}
