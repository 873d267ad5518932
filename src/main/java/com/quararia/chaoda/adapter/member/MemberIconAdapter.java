/*
 * Fills each item_member_icon row with only its MemberProject card image, loaded into the row's
 * image view by Glide. No text or click handling is bound for these rows.
 */
package com.quararia.chaoda.adapter.member;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.MemberProject;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MemberIconAdapter extends CustomAdapter<MemberProject>
{
    public MemberIconAdapter(Context context, List<MemberProject> datas) {
        super(context, R.layout.item_member_icon, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MemberProject memberProject, int vtPos) {
        Glide.with(mContext).load(memberProject.getCardImg()).into((ImageView) holder.getView(R.id.iv));
    }
}
