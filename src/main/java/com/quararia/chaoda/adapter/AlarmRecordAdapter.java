/*
 * Binds alarm records into list rows and groups them under sticky day headers. Each row shows the
 * alarm's time, its type text, a read button and a reverse-geocoded address. When the alarm has
 * coordinates, convert starts an asynchronous reverse geocode, and the callback writes the address
 * back into the same holder. getHeaderId turns each alarm's time into a per-day value so that
 * alarms of one day share a header, and onBindHeaderViewHolder labels that header with month and
 * day. Headers reuse the letter-header holder and layout from CarBrandAdapter.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Alarm;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.callback.SmartRefreshLayoutListener;
import com.xh.baselibrary.util.DateUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AlarmRecordAdapter extends CustomAdapter<Alarm> implements StickyRecyclerHeadersAdapter<CarBrandAdapter.HeaderViewHolder> {


    public AlarmRecordAdapter(Context context, List<Alarm> list, SmartRefreshLayoutListener smartRefreshLayoutListener) {
        super(context, R.layout.item_alarm, list, smartRefreshLayoutListener);
    }

    @Override
    protected void convert(ViewHolder holder, Alarm o, int position) {
        // Only the clock part of the alarm time is shown in the row; the date is shown by the
        // sticky header.
        holder.setText(R.id.tv_time, DateUtils.dateFormat(o.getAlarmTime(),"HH:mm:ss"));
        holder.setText(R.id.tv_alarm, o.getAlarmTypeDesc());
        // The read button is visible only for unread alarms. Both branches set visibility because
        // a recycled row keeps whatever state the previous alarm left.
        if (o.isHasRead()) {
            holder.setVisible(R.id.bt_read, false);
        } else {
            holder.setVisible(R.id.bt_read, true);
        }
        // Each lookup has its own geocoder and only writes if the row is still bound to this alarm.
        holder.setText(R.id.tv_address, "");
        // The text is cleared and the tag set before the lookup starts. A recycled row therefore
        // never shows the previous alarm's address. A callback that arrives after the row is
        // rebound finds a different object in the tag and returns without writing.
        holder.itemView.setTag(R.id.tv_address, o);
        if (o.getBlat()!=null && o.getBlng()!=null) {
            // The coordinates arrive as strings, so a non-numeric value makes parseDouble throw
            // NumberFormatException here.
            LatLng latLng = new LatLng(Double.parseDouble(o.getBlat()),Double.parseDouble(o.getBlng()));
            final GeoCoder geocoder = GeoCoder.newInstance();
            geocoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // The geocoder is destroyed before the tag check, so it is released even when
                    // the result is discarded.
                    geocoder.destroy();
                    if (holder.itemView.getTag(R.id.tv_address) != o) {
                        return;
                    }
                    // A null, missing or empty address leaves the address text empty.
                    if (reverseGeoCodeResult!=null && reverseGeoCodeResult.getAddress()!=null && !"".equals(reverseGeoCodeResult.getAddress())) {
                        holder.setText(R.id.tv_address, reverseGeoCodeResult.getAddress());
                    }
                }
            });
            geocoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
    }

    @Override
    public long getHeaderId(int i) {
        // The id is the timestamp the alarm time yields under a day-only pattern, so alarms on the
        // same day share an id. The sticky-header library merges only adjacent rows with equal
        // ids, so each day gets a single header only when the list is ordered by time.
        long time = DateUtils.dateParse(getDatas().get(i).getAlarmTime(), "yyyy-MM-dd").getTime();
        return time;
    }

    @Override
    public CarBrandAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_letter, viewGroup, false);
        return new CarBrandAdapter.HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(CarBrandAdapter.HeaderViewHolder headerViewHolder, int i) {
        // The header shows month and day taken from the alarm at the position the library passes
        // in.
        headerViewHolder.letter.setText(DateUtils.dateFormat(mDatas.get(i).getAlarmTime(), "MM-dd"));
    }

}
