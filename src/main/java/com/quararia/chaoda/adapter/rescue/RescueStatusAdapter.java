/*
 * Shows each string in the list as the text of one item_rescue_status row, with no other
 * formatting or click handling.
 */
package com.quararia.chaoda.adapter.rescue;

import android.content.Context;

import com.quararia.chaoda.R;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RescueStatusAdapter extends CustomAdapter<String>
{
    public RescueStatusAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_rescue_status, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int vtPos) {
        holder.setText(R.id.tv, s);
    }
}
