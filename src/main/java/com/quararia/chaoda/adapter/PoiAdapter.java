/*
 * Shows one Baidu map search result per row: place name, street address and a distance line.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;

import com.baidu.mapapi.search.core.PoiInfo;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.PoiData;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PoiAdapter extends CustomAdapter<PoiData> {

    public PoiAdapter(Context context, List<PoiData> data) {
        super(context, R.layout.item_poi, data);
    }

    @Override
    protected void convert(ViewHolder holder, PoiData poiData, int i) {
        PoiInfo poiInfo = poiData.getPoiInfo();
        holder.setText(R.id.tv_address, poiInfo.getName());
        holder.setText(R.id.tv_address_details, poiInfo.getAddress());
        // The label reads "about … km from you"; the distance is appended as is, so any rounding
        // must already be done in PoiData.
        holder.setText(R.id.tv_distance, "距你约" + poiData.getDistance() + "km");
    }

}
