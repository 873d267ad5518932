/*
 * Lists car models by name. When a row is tapped, it passes that model to the base adapter's click
 * listener, if one is set.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.view.View;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.CarModel;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 车型列表
 */
public class CarModelAdapter extends CustomAdapter<CarModel> {
    public CarModelAdapter(Context context, List<CarModel> list) {
        super(context, R.layout.item_car_model, list);
    }

    @Override
    protected void convert(ViewHolder holder, CarModel o, int position) {
        holder.setText(R.id.tv_car_model,  o.getName());
        // The listener is looked up at tap time, so a listener set after binding still applies.
        holder.itemView.setOnClickListener(v->{
            if (onClickListener!=null) {
                onClickListener.onItemClick(o);
            }
        });
    }

}
