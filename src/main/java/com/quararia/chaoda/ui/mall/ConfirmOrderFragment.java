/*
 * Receives an order as JSON, shows its items and totals at once, and fills the address block once
 * the address list answers. onViewCreated and every retry call getAddress, and the observer set in
 * initView picks the address. The address field links that observer to the pay click. With no
 * address, the pay click sends the user to the address screen. Otherwise it stores the address on
 * the order and watches createOrder until it succeeds or shows the server message.
 */
package com.quararia.chaoda.ui.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.store.OrderItemAdapter;
import com.quararia.chaoda.model.store.Address;
import com.quararia.chaoda.model.store.Order;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.quararia.chaoda.util.CustomDecoration;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Confirms an order handed over as JSON under ORDER: the shipping address (the default one, or
 * the first), the items and the points they cost; "兑换" places it and opens the user's orders.
 */
public class ConfirmOrderFragment extends BaseFragment {
    public static final String ORDER = "order";

    @Inject
    StoreViewModel storeViewModel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    /**
     * Decoded in initView. The pay click sets the chosen address on this same object before
     * sending it.
     */
    private Order order;
    /**
     * Null until an address response picks one. Both showAddress and the pay button depend on it.
     */
    private Address address;

    public static Bundle getParam(String orderJson) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER, orderJson);
        return bundle;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_confirm_order;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("确认订单");
        // The JSON must decode to an Order whose item list is present, because the adapter and
        // both totals read getOrderItemList.
        order = new Gson().fromJson(getArguments().getString(ORDER), Order.class);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 0, 0));
        rv.setAdapter(new OrderItemAdapter(getContext(), order.getOrderItemList()));
        // Example: items of 2 and 3 pieces give a count of 5.
        tvCount.setText(getString(R.string.all_count, totalCount(order)));
        tvCost.setText(String.valueOf(totalCost(order)));
        storeViewModel.getAddressResult().observe(getViewLifecycleOwner(), response -> {
            if (response == null || !response.isSuccess() || response.getData() == null) {
                return;
            }
            // Reset on every response so that a new list never keeps an address chosen from an
            // older one.
            address = null;
            // Keeps the first address until a default one is found, then stops. For [A, B default,
            // C default] this gives B; with no default it gives A; an empty list leaves null.
            for (Address a : response.getData().getList()) {
                if (address == null || a.isDefaultAddress()) {
                    address = a;
                }
                if (a.isDefaultAddress()) {
                    break;
                }
            }
            showAddress();
        });
        return true;
    }

    private void showAddress() {
        // With no address, the name line carries the prompt and the phone and location lines are
        // blanked.
        tvName.setText(address == null ? "请添加收货地址" : address.getReceiver());
        tvPhone.setText(address == null ? "" : address.getReceivePhone());
        tvLocation.setText(address == null ? "" : address.getAddress());
    }

    /**
     * Sums the piece counts of all items. An empty list gives 0.
     */
    static int totalCount(Order order) {
        int count = 0;
        for (Order.OrderItemListBean item : order.getOrderItemList()) {
            count += item.getProductNum();
        }
        return count;
    }

    /**
     * Points per piece times pieces, summed over the items. For example, 2 pieces at 100 plus 1
     * piece at 50 gives 250.
     */
    static int totalCost(Order order) {
        int cost = 0;
        for (Order.OrderItemListBean item : order.getOrderItemList()) {
            cost += item.getProductCostIntegral() * item.getProductNum();
        }
        return cost;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Navigation component recreates this view when the user returns from the address
        // screen, so the list is requested again and any edits show up.
        onLoadRetry();
    }

    @Override
    public void onLoadRetry() {
        storeViewModel.getAddress();
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * One handler serves two ids and branches on the tapped view's id.
     */
    @OnClick({R.id.c_address, R.id.tv_pay})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.c_address:
                goById(R.id.addressFragment, null);
                break;
            case R.id.tv_pay:
                // Without an address, the tap warns and opens the address screen instead of
                // sending the order.
                if (address == null) {
                    showToast("请添加收货地址");
                    goById(R.id.addressFragment, null);
                    return;
                }
                // Changes the decoded order in place, so a later tap sends it again with whatever
                // address is current.
                order.setAddress(address);
                storeViewModel.createOrder(order).observe(getViewLifecycleOwner(), response -> {
                    if (response == null) {
                        return;
                    }
                    if (response.isSuccess()) {
                        showToast("兑换成功");
                        // On success it goes to the mall user screen instead of popping back.
                        goById(R.id.mallUserFragment, null);
                    } else {
                        showToast(response.getMsg());
                    }
                });
                break;
        }
    }
}
