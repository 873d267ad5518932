/*
 * Binds a mixed list of gas stations. Each TotalGasStation holds either a GasInfo.Result or an
 * EjiayouGasStation. The Result is used when both are set, and a row with neither is not bound.
 * Both branches show the name, the address, the distance with a tap that opens a FindCarDialog at
 * the station, and the price for the adapter's oil number. The price appears as a discounted price
 * with a small currency sign and large digits, the struck-through official price, and the
 * difference between them. setData replaces the oil number and the list together, so prices are
 * looked up against the new oil number.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.TotalGasStation;
import com.quararia.chaoda.model.czb.GasInfo;
import com.quararia.chaoda.model.ejiayou.EjiayouGasStation;
import com.quararia.chaoda.ui.refuel.FindCarDialog;
import com.quararia.chaoda.util.BaiduUtils;
import com.quararia.chaoda.util.Tool;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class GasStationAdapter extends CommonAdapter<TotalGasStation> {

    private String oilNo;

    private ForegroundColorSpan foregroundColorSpanBlack = new ForegroundColorSpan(Color.parseColor("#333333"));

    /**
     * The 14 and 24 dp sizes are converted to pixels once in the constructor and reused on every
     * row.
     */
    private AbsoluteSizeSpan absoluteSizeSpan14;
    private AbsoluteSizeSpan absoluteSizeSpan24;

    /**
     * Holds the most recent dialog; every navigation tap creates a new one and replaces it.
     */
    private FindCarDialog findCarDialog;


    public GasStationAdapter(Context mContext, List<TotalGasStation> list, String oilNo) {
        super(mContext, R.layout.layout_gas_station, list);
        this.mContext = mContext;
        this.oilNo = oilNo;
        absoluteSizeSpan14 = new AbsoluteSizeSpan(Tool.dip2px(mContext, 14));
        absoluteSizeSpan24 = new AbsoluteSizeSpan(Tool.dip2px(mContext, 24));
    }

    @Override
    protected void convert(ViewHolder holder, TotalGasStation totalGasStation, int i) {
        GasInfo.Result result = totalGasStation.getResult();
        if (result != null) {
            holder.setVisible(R.id.ll_dif_price, true);
            holder.setText(R.id.tv_gas_station_name, result.getGasName());
            holder.setText(R.id.tv_gas_station_address, result.getGasAddress());

            //是否支持开票  1-是  0-否
            if (result.getIsInvoice() == 1)
                holder.getView(R.id.tv_invoice).setVisibility(View.VISIBLE);
            else
                holder.getView(R.id.tv_invoice).setVisibility(View.GONE);
            // The distance is divided by 1000, shown with two decimals and suffixed with "km", so
            // it is treated as metres. A distance of 0 leaves the text and the click listener
            // unchanged.
            if (result.getDistance() != 0) {
                holder.setText(R.id.tv_navigation, new DecimalFormat("0.00").format(result.getDistance() / 1000) + "km");
                holder.setOnClickListener(R.id.tv_navigation, v -> {
                    findCarDialog = new FindCarDialog(v.getContext(), null);
                    // Coordinates from this source go through BaiduUtils.MarsTransToBaidu before
                    // the dialog gets them, while the Ejiayou branch passes its coordinates
                    // directly.
                    findCarDialog.show(
                            BaiduUtils.MarsTransToBaidu(result.getGasAddressLatitude(), result.getGasAddressLongitude()));
                });
            }

            //根据指定油号设置燃油价格
            if (result.getOilPriceList() != null) {
                // Placeholders are written first, so when no price matches the oil number the row
                // shows "--" rather than the price a recycled row last had.
                holder.setText(R.id.tv_fuel_discount, "--");
                holder.setText(R.id.tv_fuel_price, "");
                holder.setText(R.id.tv_dif_price, "--");
                for (GasInfo.Result.OilPrice oilPrice : result.getOilPriceList()) {
                    // Only the price entry matching the chosen oil number is shown; with no match
                    // the price fields show placeholders.
                    if (oilNo.equals(oilPrice.getOilName())) {
                        //显示一券通价格，字体加大，"¥"号小
                        String s = "¥ " + oilPrice.getPriceYfq();
                        SpannableString spannableString = new SpannableString(s);
                        // The size-14 span covers index 0, the "¥". The size-24 span runs from
                        // index 2 to the end and skips the space at index 1, e.g. in "¥ 7.20" the
                        // digits 7.20 are large.
                        spannableString.setSpan(absoluteSizeSpan14, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(absoluteSizeSpan24, 2, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        TextView tvFuelDiscount = (TextView) holder.getView(R.id.tv_fuel_discount);
                        tvFuelDiscount.setText(spannableString);
                        TextView tvFuelPrice = (TextView)holder.getView(R.id.tv_fuel_price);
                        // setFlags replaces all of the paint's flags with strike-through alone; it
                        // does not add to the flags already set.
                        tvFuelPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvFuelPrice.setText("国际价" + oilPrice.getPriceOfficial());
                        // The difference is computed only when both strings are non-empty.
                        // BigDecimal keeps the decimal scale, e.g. official "7.50" minus
                        // discounted "7.20" gives 0.30, formatted through R.string.money. Text
                        // that is not a number would throw NumberFormatException.
                        if (!TextUtils.isEmpty(oilPrice.getPriceYfq()) && !TextUtils.isEmpty(oilPrice.getPriceOfficial())) {
                            BigDecimal bigDecimal1 = new BigDecimal(oilPrice.getPriceOfficial());
                            BigDecimal bigDecimal2 = new BigDecimal(oilPrice.getPriceYfq());
                            BigDecimal bigDecimal = bigDecimal1.subtract(bigDecimal2);
                            holder.setText(R.id.tv_dif_price, mContext.getString(R.string.money, bigDecimal));
                        }
                    }
                }
            }else {
                // With no price list the same placeholders are shown, and strike-through is still
                // applied to the empty official price.
                TextView tvFuelDiscount = (TextView) holder.getView(R.id.tv_fuel_discount);
                tvFuelDiscount.setText("--");
                TextView tvFuelPrice = (TextView)holder.getView(R.id.tv_fuel_price);
                tvFuelPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvFuelPrice.setText("");
                holder.setText(R.id.tv_dif_price, "--");
            }

        } else if (totalGasStation.getEjiayouGasStation() != null) {
            EjiayouGasStation ejiayouGasStation = totalGasStation.getEjiayouGasStation();
            holder.setVisible(R.id.ll_dif_price, true);
            holder.setText(R.id.tv_gas_station_name, ejiayouGasStation.getStationName());
            holder.setText(R.id.tv_gas_station_address, ejiayouGasStation.getLocation());
            holder.getView(R.id.tv_invoice).setVisibility(View.GONE);

            //设置直线距离
            if (totalGasStation.getDistance() != 0) {
                holder.setText(R.id.tv_navigation, new DecimalFormat("0.00").format(totalGasStation.getDistance() / 1000) + "km");
                holder.setOnClickListener(R.id.tv_navigation, v -> {
                    findCarDialog = new FindCarDialog(v.getContext(),null);
                    // Latitude and longitude are strings parsed with Double.valueOf when the view
                    // is tapped, so non-numeric values throw NumberFormatException at that point.
                    findCarDialog.show(new LatLng(Double.valueOf(ejiayouGasStation.getLatitude()), Double.valueOf(ejiayouGasStation.getLongitude())));
                });
            }

            //根据指定油号设置燃油价格
            if (ejiayouGasStation.getPrices() != null) {
                holder.setText(R.id.tv_fuel_discount, "--");
                holder.setText(R.id.tv_fuel_price, "");
                holder.setText(R.id.tv_dif_price, "--");
                for (EjiayouGasStation.Price price : ejiayouGasStation.getPrices()) {
                    // Here the match is on the oil code, whereas the other branch matches on the
                    // oil name.
                    if (oilNo.equals(price.getOilCode())) {
                        //显示一券通价格，字体加大，"¥"号小
                        String s = "¥ " + price.getDiscountPrice();
                        SpannableString spannableString = new SpannableString(s);
                        spannableString.setSpan(absoluteSizeSpan14, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(absoluteSizeSpan24, 2, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        TextView tvFuelDiscount = (TextView) holder.getView(R.id.tv_fuel_discount);
                        tvFuelDiscount.setText(spannableString);
                        TextView tvFuelPrice = (TextView)holder.getView(R.id.tv_fuel_price);
                        tvFuelPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvFuelPrice.setText("国际价" + price.getCountryPrice());
                        if (!TextUtils.isEmpty(price.getDiscountPrice()) && !TextUtils.isEmpty(price.getCountryPrice())) {
                            BigDecimal bigDecimal1 = new BigDecimal(price.getCountryPrice());
                            BigDecimal bigDecimal2 = new BigDecimal(price.getDiscountPrice());
                            BigDecimal bigDecimal = bigDecimal1.subtract(bigDecimal2);
                            holder.setText(R.id.tv_dif_price, mContext.getString(R.string.money, bigDecimal));
                        }
                    }
                }
            }else {
                TextView tvFuelDiscount = (TextView) holder.getView(R.id.tv_fuel_discount);
                tvFuelDiscount.setText("--");
                TextView tvFuelPrice = (TextView)holder.getView(R.id.tv_fuel_price);
                tvFuelPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvFuelPrice.setText("");
                holder.setText(R.id.tv_dif_price, "--");
            }
        }
    }

    /**
     * oilNo must not be null, because convert calls oilNo.equals on it. If data is the adapter's
     * own list, clear empties it before addAll.
     */
    public void setData(List<TotalGasStation> data, String oilNo) {
        this.oilNo = oilNo;
        getDatas().clear();
        getDatas().addAll(data);
        notifyDataSetChanged();
    }

}
