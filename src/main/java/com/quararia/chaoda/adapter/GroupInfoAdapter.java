package com.quararia.chaoda.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.im.ImFriendInfo;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Lists group members with nickname and avatar.
 */
public class GroupInfoAdapter extends CustomAdapter<ImFriendInfo> {

    public GroupInfoAdapter(Context context, List<ImFriendInfo> list) {
        super(context, R.layout.item_im_user, list);
    }

    @Override
    protected void convert(ViewHolder holder, ImFriendInfo bean, int position) {
        holder.setText(R.id.tv_name,bean.getNickName());
        String url = bean.getHeadPortraitUrl();
        // relative avatar paths are resolved against the file server; WeChat avatars (qlogo) are used as-is
        if (url!=null && !url.contains("https://files.example/") && !url.contains("qlogo"))
            url = "https://files.example/"+url;

        // A null avatar URL clears the recycled row's image.
        if (url!=null)
            Glide.with(mContext)
                    .load(url)
                    .into((ImageView) holder.getView(R.id.iv));
        else
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv));
    }
}
