/*
 * A single-selection list of strings. A click stores the tapped string in s and its position in
 * index, forwards the click to the item click listener, then redraws the whole list so that only
 * the selected row is blue with white text. An index of -1 means nothing is selected. setDatas
 * clears both selection fields before it replaces the contents.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.quararia.chaoda.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GasItemAdapter extends CommonAdapter<String> {

    /**
     * The string of the last tapped row, or null when nothing is selected.
     */
    private String s;

    private int index = -1;

    public GasItemAdapter(Context context, List<String> list) {
        super(context, R.layout.layout_gas_item, list);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int i) {
        holder.setText(R.id.tv,s);

        // A new listener is set on every bind so that it captures this row's current string and
        // position.
        holder.itemView.setOnClickListener(v -> {
            GasItemAdapter.this.s = s;
            if (mOnItemClickListener!=null)
                mOnItemClickListener.onItemClick(v,holder,i);

            // index is updated after the listener call, so inside onItemClick it still holds the
            // previous selection.
            index = i;
            notifyDataSetChanged();
        });
        // Every branch sets both the background and the text colour, so a recycled row drops any
        // old highlight.
        if (index == -1){
            holder.itemView.setBackgroundResource(R.drawable.selector_radius5_white);
            ((TextView)holder.itemView).setTextColor(Color.parseColor("#333333"));
        } else {
            if (i == index){
                holder.itemView.setBackgroundResource(R.drawable.selector_radius5_blue);
                ((TextView)holder.itemView).setTextColor(Color.parseColor("#ffffff"));
            }else {
                holder.itemView.setBackgroundResource(R.drawable.selector_radius5_white);
                ((TextView)holder.itemView).setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    public void setDatas(List<String> data){
        index = -1;
        s = null;
        // The existing list is emptied and refilled in place. If data is that same list object,
        // clear empties it and nothing is added back.
        getDatas().clear();
        getDatas().addAll(data);
        notifyDataSetChanged();
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    /**
     * Only the field changes. Neither s nor the display is updated until the list is notified.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
