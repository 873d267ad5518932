/*
 * A list of option strings in which the entry equal to current is coloured and disabled, and every
 * other entry is black and enabled. setCurrent only stores the value, so the list has to be
 * refreshed before the change shows.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GasConditionAdapter extends CommonAdapter<String> {

    private String current;

    public GasConditionAdapter(Context context, List<String> list) {
        super(context, R.layout.layout_gas_condition_item, list);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int i) {
        // While current is null no row matches, so every row is enabled.
        if (s.equals(current)){
            // The row's root view must be a TextView for this cast to work.
            TextView tv = (TextView) holder.itemView;
            tv.setTextColor(mContext.getResources().getColor(R.color.btn));
            tv.setEnabled(false);
        }else {
            TextView tv = (TextView) holder.itemView;
            tv.setTextColor(mContext.getResources().getColor(R.color.black1));
            tv.setEnabled(true);
        }
        holder.setText(R.id.tv_type,s);
    }

    public void setCurrent(String current) {
        this.current = current;
    }
}
