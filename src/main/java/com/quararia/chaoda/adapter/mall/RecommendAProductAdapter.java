/*
 * Binds ProductCenter entries into item_recommend_product rows. Each row shows the product name, a
 * price built from the R.string.money format with its first character resized by a span, and the
 * product image through Glide. It also shows the original price formatted with the same resource.
 */
package com.quararia.chaoda.adapter.mall;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.mall.ProductCenter;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RecommendAProductAdapter extends CustomAdapter<ProductCenter>
{
    public RecommendAProductAdapter(Context context, List<ProductCenter> datas) {
        super(context, R.layout.item_recommend_product, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ProductCenter productCenter, int vtPos) {
        holder.setText(R.id.tv_title, productCenter.getProduct().getName());
        holder.setText(R.id.tv_title, productCenter.getProduct().getName());
        // Whatever R.string.money produces, the span below always resizes only its first
        // character.
        String money = mContext.getResources().getString(R.string.money, productCenter.getPrice());
        SpannableString spannableString = new SpannableString(money);
        spannableString.setSpan(new AbsoluteSizeSpan(Tool.dip2px(mContext,12)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView view = (TextView) holder.getView(R.id.tv_money);
        view.setText(spannableString);
        Glide.with(mContext).load(productCenter.getProduct().getPic()).into((ImageView) holder.getView(R.id.iv));
        // This reuses the money format of the current price so the two amounts read alike.
        holder.setText(R.id.tv_org_price, mContext.getString(R.string.money,productCenter.getOriginalPrice()));
    }
}
