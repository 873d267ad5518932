/*
 * Lists segments of a recorded track, each one a list of Track points. For every segment it shows
 * the times of its two outer points and resolves both points to addresses with Baidu reverse
 * geocoding. The element at the last index feeds the begin time and begin address; the element at
 * index 0 feeds the end time and end address. Each lookup uses its own GeoCoder, destroyed inside
 * its result callback, and the address is written into the captured holder when the callback
 * arrives.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Track;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.util.DateUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TrackSubsectionAdapter extends CustomAdapter<List<Track>> {
    public TrackSubsectionAdapter(Context context, List<List<Track>> datas) {
        super(context, R.layout.item_track, datas);
    }

    @Override
    protected void convert(ViewHolder holder, List<Track> trackSubsection, int i) {
        // A segment must hold at least one point; with a single point both ends show the same time
        // and place.
        String timeBegin = DateUtils.dateFormat(trackSubsection.get(trackSubsection.size() - 1).getTime(),
                "HH:mm:ss");
        String timeEnd = DateUtils.dateFormat(trackSubsection.get(0).getTime(), "HH:mm:ss");
        // Lat and lng are stored as strings and parsed here, so a non-numeric value throws
        // NumberFormatException during binding.
        LatLng end = new LatLng(Double.parseDouble(trackSubsection.get(trackSubsection.size() - 1).getLat()), Double.parseDouble(trackSubsection.get(trackSubsection.size() - 1).getLng()));
        LatLng begin = new LatLng(Double.parseDouble(trackSubsection.get(0).getLat()), Double.parseDouble(trackSubsection.get(0).getLng()));
        holder.setText(R.id.tv_timeBegin, timeBegin);
        holder.setText(R.id.tv_timeEnd, timeEnd);
        trackSubsection.get(0).getTime();
        final GeoCoder beginGeocoder = GeoCoder.newInstance();
        //地址解析设置
        beginGeocoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Each GeoCoder serves a single lookup, so it is destroyed as soon as its result
                // arrives.
                beginGeocoder.destroy();
                if (reverseGeoCodeResult!=null){
                    // A null result or an empty address leaves the previous text in place;
                    // otherwise the address is followed by its semantic description.
                    if (reverseGeoCodeResult.getAddress()!=null&&!"".equals(reverseGeoCodeResult.getAddress())){
                        holder.setText(R.id.tv_addressBegin,reverseGeoCodeResult.getAddress()+reverseGeoCodeResult.getSematicDescription());

                    }
                }
            }
        });
        //设置地址为end
        beginGeocoder.reverseGeoCode(new ReverseGeoCodeOption().location(end));
        // The second lookup mirrors the first but resolves the index 0 point into tv_addressEnd.
        final GeoCoder endGeocoder = GeoCoder.newInstance();
        //地址解析设置
        endGeocoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                endGeocoder.destroy();
                if (reverseGeoCodeResult!=null){
                    if (reverseGeoCodeResult.getAddress()!=null&&!"".equals(reverseGeoCodeResult.getAddress())){
                        holder.setText(R.id.tv_addressEnd,reverseGeoCodeResult.getAddress()+reverseGeoCodeResult.getSematicDescription());
                    }
                }
            }
        });
        //设置地址为begin
        endGeocoder.reverseGeoCode(new ReverseGeoCodeOption().location(begin));
    }


}
