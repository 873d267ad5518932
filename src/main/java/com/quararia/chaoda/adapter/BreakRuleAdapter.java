/*
 * Fills one row per violation record with its location, record time and reason, plus its money and
 * degree values shown as text.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.BreakRule;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BreakRuleAdapter extends CustomAdapter<BreakRule> {
    public BreakRuleAdapter(Context context, List<BreakRule> list) {
        super(context, R.layout.item_breakruleinfo, list);
    }

    @Override
    protected void convert(ViewHolder holder, BreakRule o, int position) {
        holder.setText(R.id.tv_address,"地点:"  + o.getAddress());
        holder.setText(R.id.tv_date,o.getRecordTime());
        // Concatenating with an empty string turns the numeric values into the String that setText
        // takes.
        holder.setText(R.id.tv_pay,  o.getMoney() + "");
        holder.setText(R.id.tv_reason, o.getReason());
        holder.setText(R.id.tv_score,  o.getDegree() + "");
    }
}
