/*
 * Lists car series by name. When a row is tapped, it passes that series to the base adapter's
 * click listener, if one is set.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.view.View;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.CarAudi;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 车系列表
 */
public class CarSeriesAdapter extends CustomAdapter<CarAudi> {

    public CarSeriesAdapter(Context context, List<CarAudi> list) {
        super(context, R.layout.item_car_series, list);
    }

    @Override
    protected void convert(ViewHolder holder, CarAudi o, int position) {
        holder.setText(R.id.tv_car_series, o.getName());
        // The listener is looked up at tap time, so a listener set after binding still applies.
        holder.itemView.setOnClickListener(v->{
            if (onClickListener!=null) {
                onClickListener.onItemClick(o);
            }
        });
    }
}
