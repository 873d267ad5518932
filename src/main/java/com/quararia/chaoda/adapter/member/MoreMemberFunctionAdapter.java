/*
 * Shows MemberFunctionGroup entries as titled sections, each holding a nested four-column grid of
 * MemberFunctionAdapter cells. Every bind gives the inner RecyclerView a new grid layout manager
 * and a new inner adapter for the group's functions. Taps in any inner grid are relayed to the one
 * listener stored by setMemberFunctionOnClickListener. The relay reads that field at tap time, so
 * it may be set before or after binding.
 */
package com.quararia.chaoda.adapter.member;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.MemberFunction;
import com.quararia.chaoda.model.MemberFunctionGroup;
import com.quararia.chaoda.util.CustomDecoration;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.callback.OnClickListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MoreMemberFunctionAdapter extends CustomAdapter<MemberFunctionGroup>
{
    /**
     * This outer-level listener is shared by every nested grid. While it is null, inner taps are
     * dropped.
     */
    private OnClickListener<MemberFunction> memberFunctionOnClickListener;

    public MoreMemberFunctionAdapter(Context context, List<MemberFunctionGroup> datas) {
        super(context, R.layout.item_member_function_group, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MemberFunctionGroup functionGroup, int vtPos) {
        holder.setText(R.id.tv_name,functionGroup.getName());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv);
        // A span count of 4 fills each grid row with four function cells, left to right.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // recycled item views already carry the decoration
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new CustomDecoration(mContext,RecyclerView.VERTICAL, 20, 0, 0));
        }
        // A fresh inner adapter on every bind keeps a recycled section from showing the previous
        // group's functions.
        MemberFunctionAdapter adapter = new MemberFunctionAdapter(mContext, functionGroup.getMemberFunctions());
        adapter.setOnClickListener(new OnClickListener<MemberFunction>() {
            @Override
            public void onItemClick(MemberFunction data) {
                if (memberFunctionOnClickListener != null){
                    memberFunctionOnClickListener.onItemClick(data);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setMemberFunctionOnClickListener(OnClickListener<MemberFunction> memberFunctionOnClickListener) {
        this.memberFunctionOnClickListener = memberFunctionOnClickListener;
    }
}
