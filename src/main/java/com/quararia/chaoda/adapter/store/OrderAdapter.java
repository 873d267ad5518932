/*
 * Binds each order to a row showing its number, status, item count and total cost, with a nested
 * list of its items drawn by OrderItemAdapter. The check and receive buttons appear only for
 * status 2 and report through onBtnClickListener. A tap on any inner item is passed on as a click
 * on the whole order row, and the totals are recomputed from the item list on every bind.
 */
package com.quararia.chaoda.adapter.store;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.store.Order;
import com.quararia.chaoda.util.CustomDecoration;
import com.xh.baselibrary.adapter.CustomAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends CustomAdapter<Order> {

    private OnBtnClickListener onBtnClickListener;

    public OrderAdapter(Context context, List<Order> mList) {
        super(context, R.layout.item_order, mList);
    }

    @Override
    protected void convert(ViewHolder holder, final Order order, int position) {
        // Both buttons are hidden first, so a recycled row shows them only when this order's
        // status calls for it.
        holder.setVisible(R.id.bt_check, false);
        holder.setVisible(R.id.tv_receive, false);

        // Without an order number the number and status labels are hidden and the status is not
        // checked, so the buttons stay hidden.
        if (order.getOrderNo() == null) {
            holder.setVisible(R.id.tv_order_num, false);
            holder.setVisible(R.id.tv_status, false);
        } else {
            holder.setVisible(R.id.tv_order_num, true);
            holder.setVisible(R.id.tv_status, true);
            holder.setText(R.id.tv_order_num, mContext.getString(R.string.order_no, order.getOrderNo()));
            if (order.getStatus() == 2) {
                holder.setVisible(R.id.bt_check, true);
                holder.setVisible(R.id.tv_receive, true);
            }
            holder.setText(R.id.tv_status, order.getOrderStatusDesc());
        }

        holder.setOnClickListener(R.id.bt_check, v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onCheck(order);
            }
        });

        holder.setOnClickListener(R.id.tv_receive, v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onReceive(order);
            }
        });

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv);
        // A fresh layout manager and item adapter are set on each bind, so the inner list always
        // shows this order's items.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The decoration is added only once per row view, so a reused row keeps a single one.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new CustomDecoration(mContext, 0, 10, 0, 0));
        }
        // A null item list is replaced on the order itself with an empty one, so the inner adapter
        // gets a list and the totals come out as count 0 and cost 0.
        if (order.getOrderItemList() == null) {
            order.setOrderItemList(new ArrayList<>());
        }
        OrderItemAdapter orderItemAdapter = new OrderItemAdapter(mContext, order.getOrderItemList());
        orderItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder itemHolder, int itemPosition) {
                // a click on an inner item counts as a click on the whole order
                mOnItemClickListener.onItemClick(holder.itemView, holder, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder itemHolder, int itemPosition) {
                return false;
            }
        });
        recyclerView.setAdapter(orderItemAdapter);
        // Each item's cost is weighted by its quantity: items of 2 at 50 and 1 at 30 give a count
        // of 3 and a cost of 130.
        int totalCount = 0;
        int totalCost = 0;
        if (order.getOrderItemList() != null) {
            for (Order.OrderItemListBean orderItemListBean : order.getOrderItemList()) {
                totalCount += orderItemListBean.getProductNum();
                totalCost += orderItemListBean.getProductCostIntegral() * orderItemListBean.getProductNum();
            }
        }
        holder.setText(R.id.tv_count, mContext.getString(R.string.all_count, totalCount));
        holder.setText(R.id.tv_cost, totalCost + "");
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void onCheck(Order order);

        void onReceive(Order order);
    }

}
