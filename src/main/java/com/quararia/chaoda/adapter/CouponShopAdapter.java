/*
 * Binds shops into coupon shop rows with a display name, address, distance, and call and
 * navigation buttons. A call is not dialled here: it is posted on the default EventBus as a
 * TYPE_CALL_PHONE message carrying the phone number. Navigation opens a FindCarDialog at the
 * shop's coordinates.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.refuel.FindCarDialog;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.vo.CarShop;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponShopAdapter extends CustomAdapter<CarShop> {

    /**
     * Reference point passed to DistanceUtil for every shop that has coordinates.
     */
    private LatLng latLng;

    public CouponShopAdapter(Context context, List<CarShop> list, LatLng latLng) {
        super(context, R.layout.item_coupon_shop, list);
        this.latLng = latLng;
    }

    @Override
    protected void convert(final ViewHolder holder, CarShop shop, int position) {
        // The short name is preferred; an empty or null one falls back to the company name.
        holder.setText(R.id.tv_shop_name, TextUtils.isEmpty(shop.getShortName()) ? shop.getCompanyName() : shop.getShortName());
        holder.setText(R.id.tv_address, shop.getAddress());
        if (!TextUtils.isEmpty(shop.getLat()) && !TextUtils.isEmpty(shop.getLng())) {
            // Metres are divided by 1000 and rounded to one decimal, so 1260 becomes "1.3", which
            // then fills the shop_distance string resource.
            DecimalFormat df = new DecimalFormat("0.0");
            LatLng shopLatLng = new LatLng(Double.parseDouble(shop.getLat()), Double.parseDouble(shop.getLng()));
            double distance = DistanceUtil.getDistance(latLng, shopLatLng);
            holder.setText(R.id.tv_distance, mContext.getString(R.string.shop_distance, df.format(distance / 1000)));
        }
        holder.setOnClickListener(R.id.iv_call, view -> EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.TYPE_CALL_PHONE, shop.getPhone())));
        holder.setOnClickListener(R.id.iv_navigation, view -> {
            // Coordinates are checked again at tap time, so parseDouble only ever sees non-empty
            // text.
            if (!TextUtils.isEmpty(shop.getLat()) && !TextUtils.isEmpty(shop.getLng())) {
                new FindCarDialog(mContext, null).show(new LatLng(Double.parseDouble(shop.getLat()), Double.parseDouble(shop.getLng())));
            }
        });
        // The divider view is hidden only on the last row, so none appears beneath the final shop.
        if (position == mDatas.size() - 1) {
            holder.setVisible(R.id.view, false);
        } else {
            holder.setVisible(R.id.view, true);
        }

    }
}
