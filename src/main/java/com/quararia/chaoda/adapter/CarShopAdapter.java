/*
 * Shows each car shop as a row holding its company name, using the generic title layout; the rows
 * have no click handling.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;

import com.quararia.chaoda.R;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.model.vo.CarShop;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 跟修厂商列表
 */
public class CarShopAdapter extends CustomAdapter<CarShop> {
    public CarShopAdapter(Context context, List<CarShop> list) {
        super(context, R.layout.item_title, list);
    }

    @Override
    protected void convert(ViewHolder holder, CarShop o, int position) {
        holder.setText(R.id.tv_title, o.getCompanyName());
    }

}
