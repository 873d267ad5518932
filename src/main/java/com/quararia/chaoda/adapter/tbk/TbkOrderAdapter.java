/*
 * Fills an item_tbk_order row for each TbkOrder. It shows the title, price, quantity prefixed with
 * x, the item picture, a status label, the paid time and the total paid.
 */
package com.quararia.chaoda.adapter.tbk;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.tbk.TbkOrder;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TbkOrderAdapter extends CustomAdapter<TbkOrder> {
    public TbkOrderAdapter(Context context, List<TbkOrder> data) {
        super(context, R.layout.item_tbk_order, data);
    }

    @Override
    protected void convert(ViewHolder holder, TbkOrder item, int position) {
        holder.setText(R.id.tv_title,item.getItemTitle());
        holder.setText(R.id.tv_price,item.getItemPrice());
        holder.setText(R.id.tv_num,"x"+item.getItemNum());
        String itemImg = item.getItemImg();
        if (itemImg!=null && itemImg.contains("//")){
            itemImg = item.getItemImg().replace("//","");
        }
        itemImg = "http://"+itemImg;
        Log.e("url```",itemImg);
        Glide.with(mContext).load(itemImg)
                .into((RoundedImageView) holder.getView(R.id.iv));

        // Code 12 shows paid, 13 shows expired, and 14 or 3 shows completed; any other code leaves
        // tv_status untouched.
        if (item.getTkStatus()==12){
            holder.setText(R.id.tv_status,"已付款");
        }else if (item.getTkStatus()==13){
            holder.setText(R.id.tv_status,"已失效");
        }else if (item.getTkStatus()==14 || item.getTkStatus()==3){
            holder.setText(R.id.tv_status,"已完成");
        }

        holder.setText(R.id.tv_date,"下单时间:"+item.getTbPaidTime());
        // The label reads as the amount actually paid, with shipping excluded.
        holder.setText(R.id.tv_desc,"实付款¥"+item.getAlipayTotalPrice()+"（不包含运费)");

    }
}
