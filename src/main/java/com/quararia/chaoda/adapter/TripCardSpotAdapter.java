/*
 * Binds each spot linked to a trip card into a row. Glide loads the spot's picture into the image
 * view using the base adapter's mContext, and its name fills the name text.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.trip.TripSpot;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 *
 *旅游卡对应的景点
 *
 */
public class TripCardSpotAdapter extends CustomAdapter<TripSpot> {
    public TripCardSpotAdapter(Context context, List<TripSpot> datas) {
        super(context, R.layout.item_trip_card_spot, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TripSpot tripSpot, int position) {

        // The holder's generic view is cast to ImageView so Glide has a typed target.
        Glide.with(mContext).load(tripSpot.getPicture()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv_name,tripSpot.getName());
    }
}
