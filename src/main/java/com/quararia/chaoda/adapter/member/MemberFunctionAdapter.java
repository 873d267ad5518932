/*
 * Binds MemberFunction entries into item_member_function cells with a Glide-loaded icon and a
 * name. A tap anywhere on the cell is forwarded, with the bound function, to the onClickListener
 * inherited from CustomAdapter.
 */
package com.quararia.chaoda.adapter.member;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.MemberFunction;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MemberFunctionAdapter extends CustomAdapter<MemberFunction>
{
    public MemberFunctionAdapter(Context context, List<MemberFunction> datas) {
        super(context, R.layout.item_member_function, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MemberFunction function, int vtPos) {
        Glide.with(mContext).load(function.getIndexImg()).into((ImageView) holder.getView(R.id.logo));
        holder.setText(R.id.tv_name,function.getName());
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still gets taps. While it is null, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null){
                onClickListener.onItemClick(function);
            }
        });
    }
}
