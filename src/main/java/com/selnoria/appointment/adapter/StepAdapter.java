/*
 * Shows a list of step names and highlights progress up to a current index.
 */
package com.selnoria.appointment.adapter;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.selnoria.appointment.R;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class StepAdapter extends CustomAdapter<String> {
    
    /**
     * An int field starts at 0, so the first step is highlighted until changeIndex is called.
     */
    public int index;
    public StepAdapter(Context mContext, List<String> mList) {
        super(mContext, R.layout.item_step, mList);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.tv,s);
        // Steps at or before index are bold black; later steps are regular and dark.
        if(position<=index){
            holder.setTextColor(R.id.tv,ContextCompat.getColor(mContext,R.color.black));
            holder.setTypeface(Typeface.DEFAULT_BOLD,R.id.tv);
        }else {
            holder.setTextColor(R.id.tv,ContextCompat.getColor(mContext,R.color.dark));
            holder.setTypeface(Typeface.DEFAULT,R.id.tv);
        }
    }
    
    public void changeIndex(int index){
        this.index = index;
        // A full rebind is needed because every row's style can change when index moves.
        notifyDataSetChanged();
    }
}
