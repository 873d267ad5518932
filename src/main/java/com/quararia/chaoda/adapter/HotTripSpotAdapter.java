/*
 * Binds each trip spot to a row showing its picture, name, a one-based "TOP" rank, and its city
 * with the distance from a reference point. The reference point comes from setLatLng. convert
 * measures from it on every bind, so it has to be set before rows are bound.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.trip.TripSpot;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class HotTripSpotAdapter extends CustomAdapter<TripSpot> {

    private LatLng latLng;
    private GeoCoder mGeocoder;

    public HotTripSpotAdapter(Context context, List<TripSpot> datas) {
        super(context, R.layout.item_hot_trip_spot, datas);
        mGeocoder = GeoCoder.newInstance();
    }

    @Override
    protected void convert(ViewHolder holder, TripSpot position, int num) {
        Glide.with(mContext)
                .load(position.getPicture())
                .into((ImageView) holder.getView(R.id.iv));

        holder.setText(R.id.tv_name, position.getName());

        // The rank is the zero-based adapter position plus one, so the first row reads TOP1.
        holder.setText(R.id.tv_top, "TOP" + (num + 1));

        // DistanceUtil returns metres, and dividing by 1000 gives kilometres. ROUND_DOWN then
        // truncates to one decimal: 2478 m becomes 2.478 and shows as 2.4km.
        double lat = DistanceUtil.getDistance(latLng, new LatLng(position.getBlat(), position.getBlng())) / 1000;
        BigDecimal km = new BigDecimal(lat);
        km = km.setScale(1, BigDecimal.ROUND_DOWN);
        holder
                .setText(R.id.tv_location, position.getCity() + "    " + km.toString() + "km");

    }

    /**
     * convert reads this field on every bind, so a new point only shows in rows bound after this
     * call.
     */
    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

}
