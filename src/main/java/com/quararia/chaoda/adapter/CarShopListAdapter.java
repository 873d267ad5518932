/*
 * Binds car shops into list rows that show the name and the address. When both the shop's
 * coordinates and the reference point are present, a row also shows the straight-line distance
 * between them in kilometres.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.quararia.chaoda.R;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.model.vo.CarShop;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class CarShopListAdapter extends CustomAdapter<CarShop> {

    /**
     * Point that distances are measured from. It may be null, and then no distance is shown.
     */
    private LatLng latLng;

    public CarShopListAdapter(Context context, List<CarShop> list, LatLng latLng) {
        super(context, R.layout.item_car_shop_list, list);
        this.latLng = latLng;
    }

    @Override
    protected void convert(ViewHolder holder, CarShop shop, int position) {
        holder.setText(R.id.tv_name, shop.getCompanyName());
        holder.setText(R.id.tv_address, shop.getAddress());
        // Coordinates arrive as strings. Null or blank ones skip the distance, so Double.valueOf
        // is never given empty text.
        if (shop.getLat() != null && shop.getLng() != null && latLng != null
                && !shop.getLat().trim().isEmpty() && !shop.getLng().trim().isEmpty()) {
            LatLng shopLatLng = new LatLng(Double.valueOf(shop.getLat()), Double.valueOf(shop.getLng()));
            double distance = DistanceUtil.getDistance(latLng, shopLatLng);
            DecimalFormat df = new DecimalFormat("0.00");
            // DistanceUtil returns metres, so dividing by 1000 and formatting to two decimals
            // turns 2500 into "2.50km".
            holder.setText(R.id.tv_distance, df.format(distance/1000) + "km");
        }
    }
}
