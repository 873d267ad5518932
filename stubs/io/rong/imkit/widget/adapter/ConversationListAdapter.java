// Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.ConversationListAdapter (not served
// by any registry): the conversation list's ListView adapter. Subclasses replace newView/bindView.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void setConversations(List<UIConversation> conversations) {
        items.clear();
        items.addAll(conversations);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        TextView view = new TextView(context);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    /** Name (cached user or group, else the target id), unread count and latest text. */
    protected void bindView(View v, int position, UIConversation data) {
        String name = data.getConversationTargetId();
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(name);
        Group group = RongUserInfoManager.getInstance().getGroupInfo(name);
        if (user != null) {
            name = user.getName();
        } else if (group != null) {
            name = group.getName();
        }
        String unread = data.getUnReadMessageCount() > 0 ? " (" + data.getUnReadMessageCount() + ")" : "";
        ((TextView) v).setText(name + unread + "\n" + data.getConversationContent());
    }
}
