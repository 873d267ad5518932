/*
 * Fills an item_tbk_nine_good cell for each TbkNineGood with its title, a price whose ¥ sign is
 * drawn at 12dp, and the main picture loaded through Glide. Each cell's width is recomputed from
 * the screen width on every bind. Unlike the search adapter, this adapter passes the picture
 * address to Glide unchanged.
 */
package com.quararia.chaoda.adapter.tbk;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.tbk.TbkNineGood;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TbkNineAdapter extends CustomAdapter<TbkNineGood> {
    public TbkNineAdapter(Context context, List<TbkNineGood> data) {
        super(context, R.layout.item_tbk_nine_good, data);
    }

    @Override
    protected void convert(ViewHolder holder, TbkNineGood item, int position) {
        View itemView = holder.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // The width is the screen width minus 45dp, divided by 3.2, so about three cells and part
        // of a fourth fit across. If 45dp is 135px on a 1080px screen, (1080 - 135) / 3.2 = 295.3,
        // which the cast truncates to 295.
        layoutParams.width = (int) ((Tool.getScreenWidth(holder.itemView.getContext()) - Tool.dip2px(holder.itemView.getContext(),45)) / 3.2);
        // setLayoutParams requests a new layout, so the changed width takes effect on this bind.
        itemView.setLayoutParams(layoutParams);
        holder.setText(R.id.tv_title,item.getTitle());
        final String str = "¥"+item.getActualPrice();
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(Tool.dip2px(mContext,12));
        spannableString.setSpan(span,0,1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView)holder.getView(R.id.tv_money)).setText(spannableString);
        Glide.with(mContext).load(item.getMainPic())
                .into((ImageView)holder.getView(R.id.iv));

    }
}
