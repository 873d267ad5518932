/*
 * Rebuilds a store order from the JSON string that getParam stored under ORDER, then fills the
 * header, item list and totals from it. Callers serialise the Order with Gson and initView parses
 * it back into the same class, so both sides must agree on Order's fields. The count and the cost
 * come from ConfirmOrderFragment's static totals over the same order object.
 */
package com.quararia.chaoda.ui.mall;

import android.os.Bundle;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.store.OrderItemAdapter;
import com.quararia.chaoda.model.store.Order;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.util.CustomDecoration;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * One store order handed over as JSON: its number, state, items and the points they cost.
 */
public class OrderDetailFragment extends BaseFragment {
    public static final String ORDER = "order";

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_cost)
    TextView tvCost;

    /**
     * Wraps the order JSON in the argument bundle; initView expects this key to be present.
     */
    public static Bundle getParam(String orderJson) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER, orderJson);
        return bundle;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("订单详情");
        // The parsed order is not kept after initView, so the screen shows a snapshot of the order
        // as it was when opened.
        Order order = new Gson().fromJson(getArguments().getString(ORDER), Order.class);
        // A null item list becomes an empty one, so the adapter and the totals below always
        // receive a list.
        if (order.getOrderItemList() == null) {
            order.setOrderItemList(new ArrayList<>());
        }
        // Fills the order_no string resource, with the order number as its format argument.
        tvOrderNum.setText(getString(R.string.order_no, order.getOrderNo()));
        tvStatus.setText(order.getOrderStatusDesc());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 0, 0));
        rv.setAdapter(new OrderItemAdapter(getContext(), order.getOrderItemList()));
        // Both totals run after the null list is replaced, so an order with no items hands them an
        // empty list.
        tvCount.setText(getString(R.string.all_count, ConfirmOrderFragment.totalCount(order)));
        tvCost.setText(String.valueOf(ConfirmOrderFragment.totalCost(order)));
        return true;
    }

    @Override
    public void onLoadRetry() {

    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
