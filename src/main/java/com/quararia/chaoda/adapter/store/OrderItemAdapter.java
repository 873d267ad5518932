/*
 * Binds one order line to an item_order_item row showing "x" plus the quantity, the name, the
 * image and the cost. OrderAdapter uses it for the nested item list inside each order row.
 */
package com.quararia.chaoda.adapter.store;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.store.Order;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderItemAdapter extends CustomAdapter<Order.OrderItemListBean> {

    public OrderItemAdapter(Context context, List<Order.OrderItemListBean> mList) {
        super(context, R.layout.item_order_item, mList);
    }

    @Override
    protected void convert(ViewHolder holder, Order.OrderItemListBean orderItemListBean, int position) {
        holder.setText(R.id.tv_num, "x" + orderItemListBean.getProductNum());
        holder.setText(R.id.tv_name, orderItemListBean.getProductName());
        holder.itemView.setClickable(false);
        Glide.with(mContext).load(orderItemListBean.getProductImage()).into(((ImageView) holder.getView(R.id.iv)));

        // The unit cost is shown as is, not multiplied by the quantity; OrderAdapter multiplies
        // when it builds the order total.
        holder.setText(R.id.tv_price, orderItemListBean.getProductCostIntegral() + "");
    }

}
