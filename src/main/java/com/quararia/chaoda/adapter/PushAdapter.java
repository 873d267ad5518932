/*
 * Renders pushed car tips as a list of cover image, author, title and view count, with an unread
 * marker and separators between rows.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.push.CarTip;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PushAdapter extends CustomAdapter<CarTip> {


    public PushAdapter(Context context, List<CarTip> data) {
        super(context, R.layout.item_push, data);
    }

    @Override
    protected void convert(ViewHolder holder, CarTip carTip, int i) {
        // The marker shows only while the tip is unread.
        holder.setVisible(R.id.tv_has_read, !carTip.isRead());
        // The divider is hidden on the last row only; both branches set it explicitly because
        // recycled rows keep their old visibility.
        if (i == getDatas().size() - 1) {
            holder.setVisible(R.id.view, false);
        } else {
            holder.setVisible(R.id.view, true);
        }
        holder.setText(R.id.tv_name, carTip.getAuthor());
        holder.setText(R.id.tv_title, carTip.getTitle());
        // The count shown is the real views plus the virtual ones, e.g. 120 + 30 displays 150.
        holder.setText(R.id.tv_num, mContext.getString(R.string.pv, carTip.getPv() + carTip.getVirtualPv()));
        Glide.with(mContext).load(carTip.getCoverPic()).into((ImageView) holder.getView(R.id.iv));
    }

}
