/*
 * Shows one car's bound devices and lets the user set the default one, unbind one, or bind a new
 * one by its number and activation code. The car arrives as JSON in the arguments through
 * newInstance and is parsed once in initView. Every server call here is keyed by that car's id.
 * Each accepted change posts a CAR_CHANGE event for other listeners. Unbinding and binding then
 * re-run onLoadRetry, which refetches the whole list into the adapter. onLoadRetry relies on mCar
 * and deviceListAdapter, which initView sets.
 */
package com.quararia.chaoda.ui.car;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.DeviceListAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.Device;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 设备信息 tab of the car details: the car's devices (tap one to make it the default, delete to
 * unbind) and the form that binds a device by its number and activation code.
 */
public class DeviceInformationFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the car JSON and initView reads it back.
     */
    private static final String CAR = "car";

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_deviceNo)
    EditText etDeviceNo;
    @BindView(R.id.et_code)
    EditText etCode;

    @Inject
    DeviceViewModel deviceViewModel;
    @Inject
    CarViewModel carViewModel;

    /**
     * The car parsed from the arguments; its id goes with every request this fragment sends.
     */
    private Car mCar;
    private DeviceListAdapter deviceListAdapter;

    /**
     * This is the only place the car JSON is put into the arguments, so the fragment must be
     * created here for initView to have something to parse.
     */
    public static DeviceInformationFragment newInstance(String carJson) {
        DeviceInformationFragment fragment = new DeviceInformationFragment();
        Bundle args = new Bundle();
        args.putString(CAR, carJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_device_information;
    }

    @Override
    public boolean initView() {
        // Injection comes first, so deviceViewModel and carViewModel are set before any listener
        // below can use them.
        getDigger().inject(this);
        mCar = new Gson().fromJson(getArguments().getString(CAR), Car.class);
        // A car with no default device has a null id, which becomes 0 here before the adapter
        // receives it as the current default.
        long defaultId = mCar.getDefaultProductId() == null ? 0 : mCar.getDefaultProductId();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceListAdapter = new DeviceListAdapter(getContext(), new ArrayList<>(), defaultId);
        deviceListAdapter.setOnClickListener(new DeviceListAdapter.OnClickListener() {
            @Override
            public void onCheck(Device device) {
                // The observer is tied to the view's lifecycle, so its callback stops once the
                // view is destroyed.
                deviceViewModel.setDeviceDefault(mCar.getId(), device.getId()).observe(getViewLifecycleOwner(), response -> {
                    if (response == null) {
                        return;
                    }
                    if (response.isSuccess()) {
                        // The adapter moves the default mark only after the server accepts the
                        // change. A failed request leaves the list as it was and shows the
                        // server's message.
                        deviceListAdapter.changeDefault(device.getId());
                        EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.CAR_CHANGE, ""));
                    } else {
                        showToast(response.getMsg());
                    }
                });
            }

            @Override
            public void onDelete(long id, int position) {
                // Unbinding needs confirmation; the delete tap alone sends nothing.
                showNormalDialog(true, "解绑设备", "确定要解绑该设备吗", new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The dialog is closed before the unbind request starts.
                        dismissDialog();
                        unBind(id);
                    }
                });
            }
        });
        rv.setAdapter(deviceListAdapter);
        return false;
    }

    private void unBind(long id) {
        deviceViewModel.unBindDevice(id).observe(getViewLifecycleOwner(), response -> {
            if (response == null) {
                return;
            }
            // On success the list is not edited locally but refetched by onLoadRetry. CAR_CHANGE
            // tells other listeners that the car's devices changed.
            if (response.isSuccess()) {
                EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.CAR_CHANGE, ""));
                onLoadRetry();
            } else {
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onLoadRetry() {
        // When offline, no request is sent. The holder shows its loading status instead and the
        // list keeps its current rows.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        deviceViewModel.getDeviceListResult(mCar.getId()).observe(getViewLifecycleOwner(), response -> {
            // A null response, a failed one, or one with no data is dropped with no toast, so the
            // current rows stay.
            if (response != null && response.isSuccess() && response.getData() != null) {
                deviceListAdapter.refresh(1, response.getData());
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs here because every observe call uses getViewLifecycleOwner, which is
        // only available once the view exists.
        onLoadRetry();
    }

    @OnClick(R.id.bt_bind)
    public void bind() {
        // If either field is empty, as judged by checkEditTextEmpty, the bind stops with one toast
        // asking for both.
        if (checkEditTextEmpty(etDeviceNo) || checkEditTextEmpty(etCode)) {
            showToast("请输入设备号和激活码");
            return;
        }
        // Both values are trimmed, so spaces around the device number or code are never sent.
        carViewModel.bindDevice(mCar.getId(), etDeviceNo.getText().toString().trim(), etCode.getText().toString().trim())
                .observe(getViewLifecycleOwner(), response -> {
                    if (response == null) {
                        return;
                    }
                    if (response.isSuccess()) {
                        showToast("绑定成功");
                        // The fields are cleared only on success; after a failure the input stays
                        // so the user can correct it.
                        etDeviceNo.setText("");
                        etCode.setText("");
                        EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.CAR_CHANGE, ""));
                        onLoadRetry();
                    } else {
                        showToast(response.getMsg());
                    }
                });
    }
}
