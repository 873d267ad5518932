/*
 * Binds appointment tickets into rows showing spot name, use date and a status label derived from
 * the ticket's status code. The cancel button is shown only while a ticket is pending or
 * confirmed. Tapping it passes the ticket to the click listener held by the base adapter.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.view.View;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.trip.TripTicket;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.util.DateUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AppointRecordAdapter extends CustomAdapter<TripTicket> {

    public AppointRecordAdapter(Context context, List<TripTicket> list) {
        super(context, R.layout.item_appoint_service_record, list);
    }

    @Override
    protected void convert(ViewHolder holder, TripTicket o, int position) {
        // Codes 1 and 2 (pending, confirmed) allow cancelling. Codes 3 to 7 (failed, used,
        // cancelled, cancelling, cancel failed) hide the button. Any other code sets neither the
        // label nor the button, so a recycled row keeps the previous ticket's values.
        switch (o.getStatus()) {
            case 1:
                holder.setText(R.id.tv_status, "预约中");
                holder.setVisible(R.id.bt_cancel, true);
                break;
            case 2:
                holder.setText(R.id.tv_status, "预约成功");
                holder.setVisible(R.id.bt_cancel, true);
                break;
            case 3:
                holder.setText(R.id.tv_status, "预约失败");
                holder.setVisible(R.id.bt_cancel, false);
                break;
            case 4:
                holder.setText(R.id.tv_status, "已使用");
                holder.setVisible(R.id.bt_cancel, false);
                break;
            case 5:
                holder.setText(R.id.tv_status, "已取消");
                holder.setVisible(R.id.bt_cancel, false);
                break;
            case 6:
                holder.setText(R.id.tv_status, "取消中");
                holder.setVisible(R.id.bt_cancel, false);
                break;
            case 7:
                holder.setText(R.id.tv_status, "取消失败");
                holder.setVisible(R.id.bt_cancel, false);
                break;
        }

        // The listener is checked at click time, so a listener set after binding still receives
        // taps.
        holder.setOnClickListener(R.id.bt_cancel, v -> {
            if (onClickListener != null) {
                onClickListener.onItemClick(o);
            }
        });
        holder.setText(R.id.tv_name, o.getSpotName());
        // Only the month and day of the appointment time follow the use-date label.
        holder.setText(R.id.tv_date, "使用日期:" + DateUtils.dateFormat(o.getAppointTime(), "MM-dd"));
    }

}
