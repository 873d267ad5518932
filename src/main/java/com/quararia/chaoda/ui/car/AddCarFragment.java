/*
 * Validates the entry form, builds a Car from it and submits it through the injected CarViewModel.
 * A successful save posts CAR_CHANGE on EventBus and leaves the screen. The view model is injected
 * in initView, which runs before any button can be tapped.
 */
package com.quararia.chaoda.ui.car;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.vo.Car;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 添加车辆: plate, VIN and engine number of a new car.
 */
public class AddCarFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.et_carNum)
    EditText etCarNum;
    @BindView(R.id.et_carFrame)
    EditText etCarFrame;
    @BindView(R.id.et_carEngine)
    EditText etCarEngine;

    /**
     * Filled by getDigger().inject(this) in initView.
     */
    @Inject
    CarViewModel carViewModel;

    @Override
    public int layoutId() {
        return R.layout.fragment_add_car;
    }

    @Override
    public boolean initView() {
        // Injection happens here, so carViewModel is null until initView has run.
        getDigger().inject(this);
        title.setText("添加车辆");
        return true;
    }

    @Override
    public void onLoadRetry() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @OnClick(R.id.bt_confirm)
    public void confirm() {
        if (checkEditTextEmpty(etCarNum)) {
            showToast("请输入车牌号");
            return;
        }
        String carFrame = etCarFrame.getText().toString().trim();
        // Only the VIN's length is checked, after trimming: 16 characters are rejected, and the
        // engine number may be left empty.
        if (carFrame.length() != 17) {
            showToast("请输入17位车架号");
            return;
        }
        Car car = new Car();
        car.setCarNum(etCarNum.getText().toString().trim());
        car.setCarFrame(carFrame);
        car.setCarEngine(etCarEngine.getText().toString().trim());
        // Observed with the view's lifecycle, so no callback arrives after the view is destroyed.
        carViewModel.addCar(car).observe(getViewLifecycleOwner(), response -> {
            // A null response is ignored and the form stays open.
            if (response == null) {
                return;
            }
            if (response.isSuccess()) {
                showToast("添加成功");
                // The empty payload only signals that the car list changed.
                EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.CAR_CHANGE, ""));
                // Leaving through backClick returns to the previous destination after a successful
                // save.
                backClick();
            } else {
                showToast(response.getMsg());
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
