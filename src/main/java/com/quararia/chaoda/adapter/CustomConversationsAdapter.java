package com.quararia.chaoda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quararia.chaoda.R;
import com.xh.baselibrary.util.DateUtils;

import ezy.ui.view.RoundButton;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Date;

/**
 * Rong conversation list adapter using the app's own item_conversation layout.
 */
public class CustomConversationsAdapter extends ConversationListAdapter {

    Context mContext;

    public CustomConversationsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Inflated with a null parent, so the layout's root layout params are not applied.
        return LayoutInflater.from(mContext).inflate(R.layout.item_conversation, null);
    }

    @Override
    protected void bindView(View v, int i, UIConversation data) {

        TextView date = v.findViewById(R.id.tv_date);
        date.setText(DateUtils.dateFormat(new Date(data.getUIConversationTime()), "MM-dd HH:mm"));

        RoundButton count = v.findViewById(R.id.bt_count);
        // The badge is hidden at zero so empty conversations show no count.
        if (data.getUnReadMessageCount() > 0) {
            count.setVisibility(View.VISIBLE);
            count.setText(data.getUnReadMessageCount() + "");
        } else {
            count.setVisibility(View.GONE);
        }

        ImageView headPic = v.findViewById(R.id.iv_headPic);
        TextView name = v.findViewById(R.id.tv_name);
        // The target id is looked up as both a group and a user; when both resolve, the user info
        // is applied last and wins.
        Group group = RongUserInfoManager.getInstance().getGroupInfo(data.getConversationTargetId());
        // If neither resolves, the avatar and name are left as they were, which may be stale on a
        // reused view.
        if (group != null) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.avatar_default);
            options.error(R.mipmap.avatar_default);
            Glide.with(v.getContext()).load(group.getPortraitUri()).apply(options).into(headPic);
            name.setText(group.getName());
        }
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(data.getConversationTargetId());
        if (userInfo != null) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.avatar_default);
            options.error(R.mipmap.avatar_default);
            Glide.with(v.getContext()).load(userInfo.getPortraitUri()).apply(options).into(headPic);
            name.setText(userInfo.getName());
        }

        TextView lastMessage = v.findViewById(R.id.tv_last_message);
        lastMessage.setText(data.getConversationContent());

    }
}
