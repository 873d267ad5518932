/*
 * Fills one item_fix_record row per repair record. The work order number, maintenance person,
 * reception person, hand-over time and reception time are each inserted into a format string
 * resource. The maintenance type and the total cost are set directly.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.FixRecord;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FixRecordAdapter extends CustomAdapter<FixRecord> {

    public FixRecordAdapter(Context context, List<FixRecord> datas) {
        super(context, R.layout.item_fix_record, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FixRecord fixRecord, int position) {
        // getString substitutes the value into the resource's format placeholder, so a null field
        // is formatted as the text "null".
        holder.setText(R.id.tv_number, mContext.getString(R.string.fix_number, fixRecord.getWorkOrderNo()));
        holder.setText(R.id.tv_fix_type, fixRecord.getMaintenanceType());
        // The cost gets a "¥ " prefix that includes a space, e.g. 120 becomes "¥ 120".
        holder.setText(R.id.tv_total_price, "¥ " + fixRecord.getTotalCost());

        holder.setText(R.id.tv_fix_person, mContext.getString(R.string.fix_fit_person, fixRecord.getMaintenancePerson()));
        holder.setText(R.id.tv_receive_person, mContext.getString(R.string.fix_receive_person, fixRecord.getReceptionPerson()));

        holder.setText(R.id.tv_return_time, mContext.getString(R.string.fix_return_time, fixRecord.getGiveCarTime()));
        holder.setText(R.id.tv_receive_time, mContext.getString(R.string.fix_receive_time, fixRecord.getReceptionTime()));
    }
}
