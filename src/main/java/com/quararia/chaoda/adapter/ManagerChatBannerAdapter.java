/*
 * Binds each Manager into a horizontal banner card. It sizes the card to about a third of the
 * screen and pushes the manager's IM identity into RongIM's user cache, so chat screens can show a
 * name and avatar. It then fills in the avatar, name and role. Tapping the call icon hands the
 * manager's phone number to the listener given through setOnItemClickListener.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Manager;
import com.quararia.chaoda.util.GlideUtils;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.xh.baselibrary.callback.OnClickListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class ManagerChatBannerAdapter extends CustomAdapter<Manager> {

    OnClickListener<String> onItemClickListener;
    Map<Integer, QBadgeView> map = new HashMap<>();

    public ManagerChatBannerAdapter(Context context, List<Manager> datas) {
        super(context, R.layout.item_manager, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Manager manager, int i) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Width leaves 45dp of margin and fits 3.2 cards, so a fourth card peeks in at the edge;
        // e.g. a 1080px screen at density 3 gives (1080 − 135) / 3.2 ≈ 295px.
        lp.width = (int) ((Tool.getScreenWidth(mContext) - Tool.dip2px(mContext, 45)) / 3.2);
        holder.itemView.setLayoutParams(lp);
        if (manager.getImUserId() != null) {
            // Uri.parse throws on null, so a missing avatar URL is replaced by an empty string.
            // The replacement is written back into the Manager itself, and Glide below then falls
            // back to the default avatar.
            if (manager.getImHeadUrl() == null) {
                manager.setImHeadUrl("");
            }
            UserInfo userInfo = new UserInfo(manager.getImUserId(), manager.getName(),
                    Uri.parse(manager.getImHeadUrl()));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }

        Glide.with(mContext).load(manager.getImHeadUrl())
                .apply(GlideUtils.newRequestOptions(R.mipmap.avatar_default, R.mipmap.avatar_default))
                .into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv_name, manager.getName());
        // Without a role, tv_role is left as it was.
        if (manager.getRole() != null) {
            holder.setText(R.id.tv_role, manager.getRole().getRoleName());
        }
        // The listener is called without a null check, so setOnItemClickListener must run before
        // any call icon can be tapped.
        holder.setOnClickListener(R.id.iv_call, v -> onItemClickListener.onItemClick(manager.getPhone()));
    }

    public void setOnItemClickListener(OnClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
