/*
 * Shows purchasable trip card types with name, background image, validity in months and price. The
 * currency sign is drawn smaller than the digits, and the original price is struck through.
 */
package com.quararia.chaoda.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.trip.TripCardType;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TripCardAdapter extends CustomAdapter<TripCardType> {
    public TripCardAdapter(Context context, List<TripCardType> data) {
        super(context, R.layout.item_trip_card_type, data);
    }

    /**
     * Field initializers run after super(...) returns, so mContext is already available here; the
     * two spans are created once and shared by every row.
     */
    AbsoluteSizeSpan absoluteSizeSpan16 = new AbsoluteSizeSpan(Tool.dip2px(mContext, 16));
    AbsoluteSizeSpan absoluteSizeSpan24 = new AbsoluteSizeSpan(Tool.dip2px(mContext, 24));

    @Override
    protected void convert(ViewHolder holder, TripCardType cardType, int i) {
        holder.setText(R.id.tv_name, cardType.getName());
        Glide.with(mContext).load(cardType.getBackground()).into((ImageView) holder.getView(R.id.iv));
        TextView tvOldPrice = holder.getView(R.id.tv_old_price);

        String str = "¥" + cardType.getPrice();
        // With a price of 99 the text is "¥99": index 0 gets 16dp and indices 1 to 3 get 24dp. str
        // only supplies the same length for the second span.
        SpannableString s = new SpannableString("¥" + cardType.getPrice());
        s.setSpan(absoluteSizeSpan16, 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(absoluteSizeSpan24, 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.setText(R.id.tv_date, "有效期" + cardType.getPreMonth() + "个月");
        ((TextView) holder.getView(R.id.tv_price)).setText(s);
        // Strike-through marks the original price as replaced by the current one.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.tv_old_price, "¥" + cardType.getOriginalPrice());
    }
}
