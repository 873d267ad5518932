/*
 * Shows search-result spots with picture, name, grade tag and a location line. The location line
 * is the spot's own city plus its distance from the user's position. The distance is computed
 * during convert, so setLatLng must be called before rows bind.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.trip.TripSpot;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 *景点搜索结果
 */
public class TripSpotSearchResultAdapter extends CustomAdapter<TripSpot> {
    public TripSpotSearchResultAdapter(Context context, List<TripSpot> datas) {
        super(context, R.layout.item_trip_spot_search_result, datas);
    }
    private LatLng latLng;  //用户位置

    @Override
    protected void convert(ViewHolder holder, TripSpot tripSpot, int position) {
        Glide.with(mContext).load(tripSpot.getPicture()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv_name,tripSpot.getName());
        // The grade is set directly and is shown even when other rows' values differ.
        holder.setText(R.id.tv_tag,tripSpot.getGrade());

        double dis = DistanceUtil.getDistance(latLng,new LatLng(tripSpot.getBlat(),tripSpot.getBlng()));//计算距离/米
        // Truncated to one decimal kilometre: 12970 m gives 12.97 and then "12.9".
        BigDecimal Km =  new BigDecimal(dis/1000.0).setScale(1,BigDecimal.ROUND_DOWN);
        holder.setText(R.id.tv_location,tripSpot.getCity()+"    "+Km.toString()+"km" );
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
