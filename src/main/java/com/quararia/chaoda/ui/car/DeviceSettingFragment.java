/*
 * Lists the alarm types of the current car's device with on/off switches, read from and written to
 * the server through DeviceViewModel. The car and device are taken from UserContext on each call,
 * not from arguments. onLoadRetry fetches the settings into the adapter. Each switch change sends
 * one setAlarmShunt request; if the server rejects it, the list is reloaded so the switches match
 * the server again.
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
import com.quararia.chaoda.adapter.AlarmSettingAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.Device;

import java.util.ArrayList;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 报警设置: the alarm push switches (App and WeChat) of the default car's device.
 */
public class DeviceSettingFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Inject
    DeviceViewModel deviceViewModel;

    private AlarmSettingAdapter alarmSettingAdapter;

    @Override
    public int layoutId() {
        return R.layout.fragment_device_setting;
    }

    @Override
    public boolean initView() {
        // Injection has to happen before the listener below can reach deviceViewModel.
        getDigger().inject(this);
        title.setText("报警设置");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        alarmSettingAdapter = new AlarmSettingAdapter(getContext(), new ArrayList<>());
        // The row's item supplies the alarm type; field and is pass to the request unchanged, with
        // is being the new switch state.
        alarmSettingAdapter.setOnChangeListener((item, position, field, is) -> {
            Car car = UserContext.getInstance().getCar();
            deviceViewModel.setAlarmShunt(car.getId(), field, item.getAlarmType(), is).observe(getViewLifecycleOwner(), response -> {
                // Success needs no action because the switch already shows the new value. Only a
                // rejected change shows the message and refetches, which resets the switch on
                // screen.
                if (response != null && !response.isSuccess()) {
                    showToast(response.getMsg());
                    onLoadRetry();
                }
            });
        });
        rv.setAdapter(alarmSettingAdapter);
        return true;
    }

    @Override
    public void onLoadRetry() {
        // When offline, no request is sent and the holder shows its loading status instead.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        Car car = UserContext.getInstance().getCar();
        Device device = UserContext.getInstance().getDevice();
        // Without a current car and device there is nothing to query, so a toast asks the user to
        // add a car and nothing loads.
        if (car == null || device == null) {
            showToast(getString(R.string.please_add_car_first));
            return;
        }
        deviceViewModel.getAlarmSettings(car.getId(), device.getId()).observe(getViewLifecycleOwner(), response -> {
            // Null, failed or empty-data responses are ignored, leaving the previous switches in
            // place.
            if (response != null && response.isSuccess() && response.getData() != null) {
                alarmSettingAdapter.refresh(1, response.getData());
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads once the view exists, since the observe call needs getViewLifecycleOwner.
        onLoadRetry();
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
