/*
 * First appointment step: the user picks a car, a service shop, and maintenance or repair, then
 * moves on to step 1. It uses the AppointViewModel obtained through getActivityProvider and works
 * as a chain of observers. load requests the car list, the car list preselects a car, each car
 * change reloads the shop list, the shop list preselects a shop, and each shop change recomputes
 * currentShop. The spinners write user choices back into selectedCar and selectedShop by index
 * into the current lists.
 */
package com.selnoria.appointment.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.Observer;

import com.selnoria.appointment.R;
import com.selnoria.appointment.databinding.AppointStep1FragmentBinding;
import com.selnoria.appointment.di.DaggerAppointComponent;
import com.xh.baselibrary.base.AbsDataBindingBaseFragment;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.CarShop;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约流程页面1
 */
public class AppointStep1Fragment extends AbsDataBindingBaseFragment<AppointViewModel, AppointStep1FragmentBinding> {
    public static AppointStep1Fragment newInstance() {
        return new AppointStep1Fragment();
    }

    @Override
    public void initDigger() {
        DaggerAppointComponent.builder().build().inject(this);
    }

    @Override
    public void load() {
        mViewModel.getCarList();
    }

    @Override
    public int layoutId() {
        return R.layout.appoint_step1_fragment;
    }

    @Override
    public boolean initView() {
        // Lets LiveData used in the layout's bindings update along with the fragment's view
        // lifecycle.
        mViewBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Maintenance is the default service type each time the view is set up.
        mViewModel.isMaintain.setValue(true);
        mViewBinding.setViewModel(mViewModel);
        // Step values are zero-based page indices, so 1 means the second page.
        mViewBinding.tvNextStep.setOnClickListener(view -> mViewModel.step.setValue(1));
        mViewBinding.spinnerCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position indexes the same list its labels were built from, in the
                // same order.
                mViewModel.selectedCar.setValue(mViewModel.carList.getValue().get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mViewBinding.spinnerShop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mViewModel.selectedShop.setValue(mViewModel.carShops.getValue().get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mViewBinding.tvMaintain.setOnClickListener(view -> {
            mViewBinding.getViewModel().isMaintain.setValue(true);
            mViewModel.isMaintain.setValue(true);
        });
        mViewBinding.tvFix.setOnClickListener(view -> {
            mViewBinding.getViewModel().isMaintain.setValue(false);
            mViewModel.isMaintain.setValue(false);
        });
        return false;
    }

    @Override
    public void initViewModel() {
        mViewModel = getActivityProvider().get(AppointViewModel.class);
        mViewBinding.setViewModel(mViewModel);
        mViewModel.carShops.observe(getViewLifecycleOwner(), carShops -> {
            List<String> shopName = new ArrayList<>();
            int initSelected = 0;
            for (int i = 0; i < carShops.size(); i++) {
                CarShop carShop = carShops.get(i);
                shopName.add(carShop.getShortName());
                // The shop whose id equals the selected car's getFsSId becomes the initial choice.
                // With several matches the last one wins, and with none the index stays 0.
                if (mViewModel.selectedCar.getValue().getFsSId() == carShop.getId()) {
                    initSelected = i;
                }
            }
            // An empty shop list leaves selectedShop and the spinner unchanged.
            if (carShops.size() > 0) {
                mViewModel.selectedShop.setValue(carShops.get(initSelected));
                mViewBinding.spinnerShop.attachDataSource(shopName);
                mViewBinding.spinnerShop.setSelectedIndex(initSelected);
            }
        });
        mViewModel.selectedShop.observe(getViewLifecycleOwner(), shop -> {
            // True only when the car has a getFourSShopVo and its id equals the selected shop's
            // id. A car without one always gives false.
            mViewModel.currentShop.setValue(mViewModel.selectedCar.getValue().getFourSShopVo() != null && mViewModel.selectedCar.getValue().getFourSShopVo().getId() == shop.getId());
        });

        mViewModel.selectedCar.observe(getViewLifecycleOwner(), new Observer<Car>() {
            @Override
            public void onChanged(Car car) {
                //当车辆变换时，重新获取服务网点列表
                mViewModel.getShopList();
            }
        });
        mViewModel.carList.observe(getViewLifecycleOwner(), cars -> {
            List<String> carNumPlate = new ArrayList<>();
            int initSelected = 0;
            if (cars.size() > 0) {
                for (int i = 0; i < cars.size(); i++) {
                    Car car = cars.get(i);
                    carNumPlate.add(car.getCarNum() + " " + car.getAnnualFee());
                    // Preselects the car whose id matches the one in UserContext. For example,
                    // with ids 5 and 9 and a stored id of 9, index 1 is chosen. With no stored
                    // car, index 0 is used.
                    if (UserContext.getInstance().getCar() != null && UserContext.getInstance().getCar().getId().longValue() == car.getId().longValue()) {
                        initSelected = i;
                    }
                }
                // Setting selectedCar here triggers its observer, which requests the shop list for
                // this car.
                mViewModel.selectedCar.setValue(cars.get(initSelected));
                mViewBinding.spinnerCar.attachDataSource(carNumPlate);
                mViewBinding.spinnerCar.setSelectedIndex(initSelected);
            }
        });
    }
}
