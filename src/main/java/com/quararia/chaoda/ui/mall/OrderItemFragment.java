/*
 * Lists the user's store orders in one state and opens an order's detail on tap. newInstance
 * stores the state in the arguments only when it is not null. onLoadRetry reads it back through
 * containsKey, so a missing key means all orders. Loading starts once the view exists, and each
 * successful response replaces the whole adapter. The item click listener and the check button
 * both end in openDetail, which hands the order to OrderDetailFragment as JSON.
 */
package com.quararia.chaoda.ui.mall;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.store.OrderAdapter;
import com.quararia.chaoda.model.store.Order;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * One tab of the user's store orders: the orders in the state given as "status" (none: all).
 * An order opens its detail.
 */
public class OrderItemFragment extends BaseFragment {
    public static final String STATUS = "status";

    @Inject
    StoreViewModel storeViewModel;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Replaced on every successful load; the click listener reads it at tap time, so it always
     * indexes the list on screen.
     */
    private OrderAdapter orderAdapter;

    public static OrderItemFragment newInstance(Integer status) {
        OrderItemFragment fragment = new OrderItemFragment();
        Bundle bundle = new Bundle();
        // newInstance(null) leaves the bundle empty, while newInstance(3) stores 3 under STATUS.
        if (status != null) {
            bundle.putInt(STATUS, status);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_order_item;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 15, 15));
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here rather than in initView because the getViewLifecycleOwner call below needs
        // the fragment's view to exist.
        onLoadRetry();
    }

    @Override
    public void onLoadRetry() {
        // A bundle holding status 2 gives 2. An empty bundle gives null, not the 0 that getInt
        // returns for a missing key.
        Integer status = getArguments() != null && getArguments().containsKey(STATUS) ? getArguments().getInt(STATUS) : null;
        storeViewModel.getOrders(status).observe(getViewLifecycleOwner(), response -> {
            // A null response, a failure or a missing body leaves whatever list is already shown.
            if (response == null || !response.isSuccess() || response.getData() == null) {
                return;
            }
            // The new adapter gets the listener field, which was built at construction, so it
            // already exists when the first response arrives.
            orderAdapter = new OrderAdapter(getContext(), response.getData());
            orderAdapter.setOnItemClickListener(onItemClickListener);
            orderAdapter.setOnBtnClickListener(new OrderAdapter.OnBtnClickListener() {
                @Override
                public void onCheck(Order order) {
                    openDetail(order);
                }

                @Override
                public void onReceive(Order order) {
                    // the store API has no call that confirms receipt
                }
            });
            // Wrapped so that an empty order list shows the no_result image instead of a blank
            // view.
            rv.setAdapter(getEmptyWrapper(orderAdapter, R.mipmap.no_result));
        });
    }

    private void openDetail(Order order) {
        // The order is serialised with Gson; OrderDetailFragment parses it back into Order.
        goById(R.id.orderDetailFragment, OrderDetailFragment.getParam(new Gson().toJson(order)));
    }

    /**
     * An instance field, so it is initialised at construction even though it is written after the
     * methods. It maps a tapped position to the order in the current adapter's data.
     */
    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            openDetail(orderAdapter.getDatas().get(position));
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };
}
