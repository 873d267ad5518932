/*
 * Lists bound move-car codes with plate, bind date and phone; the download icon passes the whole
 * MoveCarCode to the click listener.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.movecar.MoveCarCode;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.util.DateUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MoveCarCodeAdapter extends CustomAdapter<MoveCarCode> {
    public MoveCarCodeAdapter(Context context, List<MoveCarCode> datas) {
        super(context, R.layout.item_move_car_code, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MoveCarCode moveCarCode, int i) {
        holder.setText(R.id.tv_car_num, moveCarCode.getCarNum());
        holder.setText(R.id.tv_bind_date,
                mContext.getString(R.string.bind_date, DateUtils.dateFormat(moveCarCode.getBindDate(), "yyyy-MM-dd")));
        holder.setText(R.id.tv_phone, moveCarCode.getPhone());
        holder.setOnClickListener(R.id.iv_download, v -> {
            // onClickListener is not declared in this class, so it is inherited from
            // CustomAdapter; a tap with no listener set does nothing.
            if (onClickListener != null) onClickListener.onItemClick(moveCarCode);
        });
    }
}
