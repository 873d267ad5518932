/*
 * Shows each trip spot with its picture, name, an optional grade badge and a location line. The
 * location line is the city found by reverse geocoding the spot's coordinates, followed by the
 * straight-line distance from the user's position given through setLatLng. That text is filled
 * asynchronously when the geocode result arrives, after convert has returned. latLng is read at
 * that moment, so it must be set before results come back.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.trip.TripSpot;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class TripSpotAdapter extends CustomAdapter<TripSpot> {
    private LatLng latLng;  //用户位置

    public TripSpotAdapter(Context context, List<TripSpot> data) {
        super(context, R.layout.item_trip_spot, data);
    }

    @Override
    protected void convert(ViewHolder holder, TripSpot tripSpot, int position) {

        Glide.with(mContext).load(tripSpot.getPicture()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv_name,tripSpot.getName());
        // A null grade hides the badge; any other grade shows it with that text.
        if(tripSpot.getGrade()!=null){
            holder.setVisible(R.id.tv_top,true);
            holder.setText(R.id.tv_top,tripSpot.getGrade());
        }else {
            holder.setVisible(R.id.tv_top,false);
        }

        // Each row gets its own geocoder, so its listener is not replaced by later rows.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A null result or a null or empty address leaves the location text as it was; the
                // geocoder is still destroyed below.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.getAddress()!=null && !"".equals(reverseGeoCodeResult.getAddress())){
                    double dis = DistanceUtil.getDistance(latLng,new LatLng(tripSpot.getBlat(),tripSpot.getBlng()));//计算距离/米
                    // Metres become kilometres truncated to one decimal, e.g. 2580 m gives 2.58
                    // and then "2.5".
                    BigDecimal Km =  new BigDecimal(dis/1000.0).setScale(1,BigDecimal.ROUND_DOWN);

                    // The city comes from the result's address detail rather than from the spot.
                    holder.setText(R.id.tv_location,reverseGeoCodeResult.getAddressDetail().city+"    "+Km.toString()+"km" );
                }
                // Runs after every reverse result, valid or not, so each row's geocoder is
                // released once its one request is answered.
                geoCoder.destroy();
            }
        });

        // The query uses the same blat/blng point that the distance is measured to.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(tripSpot.getBlat(),tripSpot.getBlng())));
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
