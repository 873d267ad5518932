/*
 * Fills an item_goods row for each TbkSearchGoods. It shows the title and the actual price with a
 * smaller currency sign, and loads the main picture with Glide after normalising its address. The
 * original price is shown struck through.
 */
package com.quararia.chaoda.adapter.tbk;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.tbk.TbkSearchGoods;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TbkGoodsAdapter extends CustomAdapter<TbkSearchGoods> {
    public TbkGoodsAdapter(Context context, List<TbkSearchGoods> data) {
        super(context, R.layout.item_goods, data);
    }

    @Override
    protected void convert(ViewHolder holder, TbkSearchGoods good, int position) {
        holder.setText(R.id.tv_title,good.getTitle());
        final String str = "¥"+good.getActualPrice();
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(Tool.dip2px(mContext,12));
        // The span covers only index 0, the ¥ sign, and sets it to 12dp converted to pixels, so
        // the digits keep the text size from the layout.
        spannableString.setSpan(span,0,1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView)holder.getView(R.id.tv_money)).setText(spannableString);
        String mainPic = good.getMainPic();
        if (mainPic!=null&& mainPic.contains("//")){
            mainPic  = mainPic.replace("//","");
        }
        if (mainPic!=null&&!mainPic.contains("http")){
            mainPic = "https://"+mainPic;
        }
        Glide.with(mContext).load(mainPic)
                .into((ImageView)holder.getView(R.id.iv));
        TextView tv_org_price = holder.getView(R.id.tv_org_price);
        // setFlags replaces the paint's whole flag set with the strike-through flag.
        tv_org_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_org_price.setText("¥"+good.getOriginalPrice());
    }
}
