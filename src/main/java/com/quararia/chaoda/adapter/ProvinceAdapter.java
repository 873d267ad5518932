/*
 * Shows one province name string per row.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProvinceAdapter extends CustomAdapter<String> {
    public ProvinceAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_provice, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String val, int i) {
        ((TextView) holder.itemView).setText(val);
    }
}
