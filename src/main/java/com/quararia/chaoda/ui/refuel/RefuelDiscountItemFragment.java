/*
 * Shows one tab of a gas station list that is filled by EventBus messages, not by its own
 * requests. A message fills the list when its type matches the gasType argument; its stations are
 * filtered and ordered with the sort label from the type argument, then set on a new adapter.
 * Tapping an item that has a Result goes to the booking screen with that Result as JSON. Tapping
 * an item with an ejiayou station asks EjiayouViewModel for a page URL; the observer set up in
 * initView receives the answer and opens it unless a stored Benefit reports that it cannot be
 * used. The EventBus registration made in initView is undone in onDestroyView.
 */
package com.quararia.chaoda.ui.refuel;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.GasStationAdapter;
import com.quararia.chaoda.model.Benefit;
import com.quararia.chaoda.model.TotalGasStation;
import com.quararia.chaoda.ui.WebViewActivity;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.ejiayou.EjiayouViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.chaoda.util.SPUtils;
import com.quararia.commonui.DialogHelper;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.util.ToastUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefuelDiscountItemFragment extends BaseFragment {

    @Inject
    RefuelDiscountViewModel mViewModel;
    @Inject
    DeviceViewModel deviceViewModel;
    @Inject
    EjiayouViewModel ejiayouViewModel;
    @BindView(R.id.rv)
    RecyclerView rv;
    private GasStationAdapter gasStationAdapter;
    /**
     * Last benefit received through an EJIAYOU_GAS_STATION_BENEFIT message; while it is null, a
     * page answer opens without any benefit check.
     */
    Benefit mBenefit;

    /**
     * gasType is compared with incoming event types to choose which messages fill this list, and
     * type is passed as the sort label to the view models' sort, where the label equal to
     * sortStrings[1] means distance order.
     */
    public static RefuelDiscountItemFragment newInstance(String gasType, String type) {
        RefuelDiscountItemFragment fragment = new RefuelDiscountItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("gasType", gasType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_refuel_discount_item;
    }

    @Override
    public void onLoadRetry() {
        // Acts only when offline; with a connection, nothing is done here.
        if (!isNetworkConnected(getContext()))
            mHolder.showLoadingStatus(1000);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        EventBus.getDefault().register(this);
        // Injection has to come before the observer below, which reads ejiayouViewModel.
        getFragmentDigger().inject(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 5, 5, 10, 10));
        // Answers to the request sent from onItemClick arrive here, and the loading dialog opened
        // there is dismissed before any outcome is shown. The observer is bound to the view
        // lifecycle, so it stops when the view is destroyed.
        ejiayouViewModel.getEjiayouGasStationH5().observe(getViewLifecycleOwner(), response -> {
            if (response == null) return;
            DialogHelper.getInstance().dismissLoading();
            // A missing benefit does not block; only a received benefit whose canUse() is false
            // stops the page from opening.
            if (mBenefit != null && !mBenefit.canUse()) {
                DialogHelper.getInstance().dismissLoading();
                sign(getString(R.string.vip_no1), getString(R.string.vip_desc_not_has1));
                return;
            }
            if (response.isSuccess())
                WebViewActivity.startActivity(getContext(), response.getData());
            else
                ToastUtil.showToast(response.getMsg());
        });
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMessage<Object> eventMessage) {
        // Messages of other types fall through to the benefit check below; a matching message with
        // no data leaves the current list on screen.
        if (eventMessage.getType().equals(getArguments().getString("gasType"))) {
            if (eventMessage.getData() == null)
                return;
            // CZB_GAS_STATION lists are cast to TotalGasStation items and sorted by
            // RefuelDiscountViewModel; any other matching type goes to EjiayouViewModel's sort.
            // Either way a new adapter replaces the old one, so the list shows only the latest
            // message.
            if (eventMessage.getType().equals(EventBusMessageType.CZB_GAS_STATION)) {
                gasStationAdapter = new GasStationAdapter(getContext(), mViewModel.sort((List<TotalGasStation>) eventMessage.getData(), getArguments().getString("type")), SPUtils.getLastOilType());
                gasStationAdapter.setOnItemClickListener(onItemClickListener);
                RecyclerView.Adapter wrapAdapter = getEmptyWrapper(gasStationAdapter, R.mipmap.empty_gas_station);

                rv.setAdapter(wrapAdapter);
            } else {
                gasStationAdapter = new GasStationAdapter(getContext(), ejiayouViewModel.sort((List) eventMessage.getData(), getArguments().getString("type")), SPUtils.getLastOilType());
                gasStationAdapter.setOnItemClickListener(onItemClickListener);
                RecyclerView.Adapter wrapAdapter = getEmptyWrapper(gasStationAdapter, R.mipmap.empty_gas_station);

                rv.setAdapter(wrapAdapter);
            }
        } else if (eventMessage.getType().equals(EventBusMessageType.EJIAYOU_GAS_STATION_BENEFIT))
            mBenefit = (Benefit) eventMessage.getData();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView; without it, the bus would keep this fragment
        // and keep delivering messages after its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Items with a Result go to booking, and items with an ejiayou station request a page;
            // items with neither do nothing on tap.
            if (gasStationAdapter.getDatas().get(position).getResult() != null) {
                goById(R.id.refuelBookingFragment, RefuelBookingFragment.getParam(new Gson().toJson(gasStationAdapter.getDatas().get(position).getResult())));
            } else if (gasStationAdapter.getDatas().get(position).getEjiayouGasStation() != null) {
                DialogHelper.getInstance().showLoading(getActivity(), getString(R.string.loading));
                // Latitude, longitude and station id are strings parsed here, so a non-numeric
                // value throws NumberFormatException. The reply lands in the observer registered
                // in initView.
                ejiayouViewModel.getEjiayouStationH5(Double.parseDouble(gasStationAdapter.getDatas().get(position).getEjiayouGasStation().getLatitude()),
                        Double.parseDouble(gasStationAdapter.getDatas().get(position).getEjiayouGasStation().getLongitude()),
                        UserContext.getInstance().getUserName(),
                        Integer.parseInt(gasStationAdapter.getDatas().get(position).getEjiayouGasStation().getStationId()));
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };
}
