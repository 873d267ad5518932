/*
 * Lists the 4S shops for the device stored in UserContext, using CarViewModel for the request and
 * the last known location for distances. The view model is injected in initView, before
 * onLoadRetry first runs from onViewCreated. When there is no network, onLoadRetry switches the
 * loading holder inherited from BaseFragment instead of sending a request.
 */
package com.quararia.chaoda.ui.car;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.CarShopListAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.util.LocationHelper;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.Device;

import java.util.ArrayList;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 4S店: the shops serving the default device, with their distance from here.
 */
public class CarShopListFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Inject
    CarViewModel carViewModel;

    private CarShopListAdapter carShopListAdapter;

    @Override
    public int layoutId() {
        return R.layout.fragment_car_shop_list;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("4S店");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The location is read once here, so later updates to latLngLiveData do not reach this
        // adapter; getValue() is null until the LiveData holds a value.
        carShopListAdapter = new CarShopListAdapter(getContext(), new ArrayList<>(),
                LocationHelper.getInstance().latLngLiveData.getValue());
        rv.setAdapter(carShopListAdapter);
        return true;
    }

    @Override
    public void onLoadRetry() {
        // isNetworkConnected and mHolder come from BaseFragment, and the request is skipped
        // entirely while offline.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        Device device = UserContext.getInstance().getDevice();
        // With no device stored, null is sent as the equip number.
        carViewModel.getCarShops(device == null ? null : device.getEquipNum()).observe(getViewLifecycleOwner(), response -> {
            // Failed or empty responses leave the previous rows in place.
            if (response != null && response.isSuccess() && response.getData() != null) {
                carShopListAdapter.refresh(1, response.getData());
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    /**
     * Back taps reach this method through the debounced listener set in
     * CarShopListFragment_ViewBinding.
     */
    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
