/*
 * Binds each appointment record to a row showing the formatted date with its slot time range, the
 * project, the shop and the status text. It passes the refresh listener through to CustomAdapter.
 */
package com.selnoria.appointment.adapter;

import android.content.Context;

import com.selnoria.appointment.R;
import com.selnoria.appointment.model.AppointRecord;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.callback.SmartRefreshLayoutListener;
import com.xh.baselibrary.util.DateUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AppointRecordAdapter extends CustomAdapter<AppointRecord> {
    
    public AppointRecordAdapter(Context mContext, List<AppointRecord> mList, SmartRefreshLayoutListener refreshListener) {
        super(mContext, R.layout.item_appoint_service_record, mList, refreshListener);
    }

    @Override
    protected void convert(ViewHolder holder, AppointRecord appointRecord, int position) {
            // The date is formatted as yyyy/MM/dd and followed by the begin and end times.
            // getAppointConfig() is dereferenced twice, so each record needs a non-null config
            // here.
            holder.setText(R.id.tv_date,"预约时间:  "
                +DateUtils.dateFormat(appointRecord.getAppointDate(),"yyyy/MM/dd")+"  "+appointRecord.getAppointConfig().getBeginTime()
                +" - "+appointRecord.getAppointConfig().getEndTime());
            holder.setText(R.id.tv_project_name,appointRecord.getProjectName());
            holder.setText(R.id.tv_shop_name,"预约店铺:  "+appointRecord.getShopName());
            holder.setText(R.id.tv_status,appointRecord.getStatusDesc());
    }
}
