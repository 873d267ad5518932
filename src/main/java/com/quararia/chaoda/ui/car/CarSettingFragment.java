/*
 * Shows the user's cars from CarViewModel and keeps the default car in step in three places: the
 * adapter, UserContext, and other screens through a CAR_CHANGE event. The view model is
 * mViewModel, which AbsBaseFragment resolves from the CarViewModel type argument after initDigger
 * injects the factory. onLoadRetry loads the list on first display and on each retry. A row tap
 * either opens CarDetailFragment or changes the default car.
 */
package com.quararia.chaoda.ui.car;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.CarAdapter;
import com.quararia.chaoda.digger.AppComponent;
import com.quararia.chaoda.ui.base.AbsBaseFragment;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.util.NavigationHelper;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的车库: the user's cars; tapping a car makes it the default, its edit icon opens the car's
 * details. With the "back" argument (the car page opened from another module) choosing a car
 * closes the page.
 */
public class CarSettingFragment extends AbsBaseFragment<CarViewModel> {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;

    private CarAdapter carAdapter;

    @Override
    public int layoutId() {
        return R.layout.fragment_car_setting;
    }

    @Override
    public boolean initView() {
        title.setText("我的车库");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        carAdapter = new CarAdapter(getContext(), new ArrayList<>());
        // The adapter starts empty and marks the default car taken from UserContext; the rows
        // themselves arrive in onLoadRetry.
        carAdapter.setCarDefault(UserContext.getInstance().getCar());
        carAdapter.setOnClickListener(new CarAdapter.OnClickListener() {
            @Override
            public void onItemClick(Car car, int position) {
                Bundle bundle = new Bundle();
                // The car travels as JSON under "car", and CarDetailFragment is told to open on
                // tab 0.
                bundle.putString("car", new Gson().toJson(car));
                bundle.putInt(CarDetailFragment.TAB_INDEX, 0);
                NavigationHelper.getInstance().goById(CarSettingFragment.this, R.id.carDetailFragment, bundle);
            }

            @Override
            public void onCheck(Car car, int position) {
                // Keyed by the car's id; local state changes only after the server reports
                // success.
                mViewModel.setCarDefault(car.getId()).observe(getViewLifecycleOwner(), response -> {
                    if (response == null) {
                        return;
                    }
                    if (response.isSuccess()) {
                        // The adapter, UserContext and the event are updated together so every
                        // screen agrees on the default car.
                        carAdapter.changeDefault(position);
                        UserContext.getInstance().setCar(car);
                        EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.CAR_CHANGE, ""));
                        // Set when the page was opened to pick a car; making the choice then
                        // closes the page.
                        if (getArguments() != null && getArguments().getBoolean("back")) {
                            backClick();
                        }
                    } else {
                        ToastUtil.showToast(response.getMsg());
                    }
                });
            }
        });
        rv.setAdapter(carAdapter);
        return true;
    }

    @Override
    public void onLoadRetry() {
        // Passes null as the argument. Each call adds another observer on the view lifecycle, and
        // only a successful, non-null list replaces the rows.
        mViewModel.getCarList(null).observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.isSuccess() && response.getData() != null) {
                carAdapter.refresh(1, response.getData());
            }
        });
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public void initDigger(AppComponent appComponent) {
        // Must inject viewModelFactory; otherwise mViewModel stays null and onLoadRetry throws
        // NullPointerException.
        appComponent.inject(this);
    }

    @OnClick({R.id.iv_back, R.id.bt_add})
    public void click(View view) {
        // One handler serves both buttons, told apart by the tapped view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                backClick();
                break;
            case R.id.bt_add:
                NavigationHelper.getInstance().goById(this, R.id.addCarFragment, null);
                break;
        }
    }

    private void backClick() {
        // navigateUp returns false when there is nothing to go up to, for example at the graph's
        // start, and then the activity itself is finished.
        if (!NavHostFragment.findNavController(this).navigateUp()) {
            requireActivity().finish();
        }
    }
}
