/*
 * Binds ProductCenter entries into item_tbk_nine_good cards. The CustomAdapter base calls convert
 * for each bound row. Each card is resized so about three fit across the screen. It is then filled
 * with the product name, a price whose leading currency sign gets its own size, and the product
 * image loaded by Glide.
 */
package com.quararia.chaoda.adapter.mall;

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
import com.quararia.chaoda.model.mall.ProductCenter;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MallProductAdapter extends CustomAdapter<ProductCenter>
{
    public MallProductAdapter(Context context, List<ProductCenter> datas) {
        super(context, R.layout.item_tbk_nine_good, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ProductCenter productCenter, int vtPos) {
        View itemView = holder.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // The usable width is the screen width minus Tool.dip2px's value for 45. For example, if
        // that value is 135 on a 1080px screen, 945 remains. Dividing by 3.2 gives a 295px card,
        // so three whole cards and part of a fourth are visible.
        int screenWidth = Tool.getScreenWidth(holder.itemView.getContext()) - Tool.dip2px(holder.itemView.getContext(), 45);
        layoutParams.width = (int) (screenWidth / 3.2);
        itemView.setLayoutParams(layoutParams);
        holder.setText(R.id.tv_title, productCenter.getProduct().getName());
        String text = "¥" + productCenter.getPrice();
        SpannableString spannableString = new SpannableString(text);
        // The span covers only index 0, the "¥" sign, and gives it an absolute pixel size from
        // Tool.dip2px. The digits after it keep the TextView's own size.
        spannableString.setSpan(new AbsoluteSizeSpan(Tool.dip2px(mContext,12)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView view = holder.getView(R.id.tv_money);
        view.setText(spannableString);
        Glide.with(mContext).load(productCenter.getProduct().getPic()).into((ImageView) holder.getView(R.id.iv));
    }
}
