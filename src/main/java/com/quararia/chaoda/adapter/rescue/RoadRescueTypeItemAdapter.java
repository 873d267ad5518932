/*
 * Shows Dictionary entries as a single-choice list of item_road_rescue_type rows. Tapping a row
 * records its position in index and rebinds the whole list, which repaints the chosen row red with
 * a checked box and the others grey. Callers read the choice through getIndex. The checkbox only
 * mirrors that state.
 */
package com.quararia.chaoda.adapter.rescue;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Dictionary;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RoadRescueTypeItemAdapter extends CustomAdapter<Dictionary>
{
    /**
     * The value starts at 0, so the first row shows as selected before any tap. A value of -1
     * draws every row unselected.
     */
    private int index = 0;

    public RoadRescueTypeItemAdapter(Context context, List<Dictionary> datas) {
        super(context, R.layout.item_road_rescue_type, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Dictionary dictionary, int vtPos) {
        holder.setText(R.id.tv, dictionary.getName());
        CheckBox cb = holder.getView(R.id.cb);
        // Making the checkbox non-clickable leaves the row listener as the only way to change the
        // selection.
        cb.setClickable(false);

        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder, vtPos);
            }
            // The item click callback above runs before this assignment, so getIndex inside it
            // still returns the previous choice. For example, tapping row 2 after row 0 calls
            // back, stores 2, and then rebinds row 0 grey and row 2 red.
            index = vtPos;
            notifyDataSetChanged();
        });
        if (index == -1){
            holder.itemView.setBackgroundResource(R.drawable.shape_radius22_f6f7f9);
            holder.setTextColor(R.id.tv,Color.parseColor("#333333"));
            holder.setChecked(R.id.cb,false);
        }else{
            if (vtPos == index) {
                holder.itemView.setBackgroundResource(R.drawable.shape_radius22_ffeceb);
                holder.setTextColor(R.id.tv,Color.parseColor("#ff3f31"));
                holder.setChecked(R.id.cb,true);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.shape_radius22_f6f7f9);
                holder.setTextColor(R.id.tv,Color.parseColor("#333333"));
                holder.setChecked(R.id.cb,false);
            }
        }



    }

    public int getIndex() {
        return index;
    }
}
