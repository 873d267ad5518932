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
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.CarShop;
import com.xh.baselibrary.model.vo.Device;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 4S店: the shops serving the default device, with the distance from here; tapping one makes it
 * the car's shop.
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
        title.setText("选择4S店");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        carShopListAdapter = new CarShopListAdapter(getContext(), new ArrayList<>(),
                LocationHelper.getInstance().latLngLiveData.getValue());
        carShopListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                choose(carShopListAdapter.getDatas().get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv.setAdapter(carShopListAdapter);
        return true;
    }

    private void choose(CarShop shop) {
        Car car = UserContext.getInstance().getCar();
        if (car == null) {
            showToast(getString(R.string.please_add_car_first));
            return;
        }
        car.setFsSId((int) shop.getFoursId());
        carViewModel.updateCar(car).observe(getViewLifecycleOwner(), response -> {
            if (response == null) {
                return;
            }
            if (response.isSuccess()) {
                EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.CAR_CHANGE, ""));
                backClick();
            } else {
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        Device device = UserContext.getInstance().getDevice();
        carViewModel.getCarShops(device == null ? null : device.getEquipNum()).observe(getViewLifecycleOwner(), response -> {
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

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
