/*
 * A screen for choosing the shock sensitivity level of the customer's car device. Once the view
 * exists, it loads the car product through MainViewModel, keeps its Device, and shows only the
 * image for the stored level: 1 for high, 2 for mid, 3 for low. Tapping a different level sends
 * command "14" with that level through DeviceViewModel. On success, the shared observer stores the
 * level in the Device, updates the images and navigates back. currentLevel holds the level that
 * was sent from the tap until its response arrives.
 */
package com.quararia.chaoda.ui.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.CommandResult;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.model.vo.Device;

import javax.inject.Inject;

public class ShockSensitivityFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_hight)
    ImageView ivHight;
    @BindView(R.id.iv_mid)
    ImageView ivMid;
    @BindView(R.id.iv_low)
    ImageView ivLow;

    @Inject
    DeviceViewModel deviceViewModel;
    /**
     * Not injected. initView assigns it from getActivityProvider, and onLoadRetry relies on it
     * already being set.
     */
    MainViewModel mainViewModel;


    private Device mDevice;
    /**
     * The level of the most recent command, read by the observer only when a response arrives.
     */
    private String currentLevel;

    public static ShockSensitivityFragment newInstance() {
        return new ShockSensitivityFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_shock_sensitivity;
    }


    @Override
    public void onLoadRetry() {
        // Without a network, status 1000 is shown and nothing is requested.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        mainViewModel.getCustomerCarProduct(false).observe(getViewLifecycleOwner(), new Observer<BaseResponse<CustomerCarProduct>>() {
            @Override
            public void onChanged(BaseResponse<CustomerCarProduct> response) {
                if (response.isSuccess()) {
                    mDevice = response.getData().getProduct();
                    // A successful response with no product shows status 1005. The fields stay
                    // unset, so the click handlers do nothing while mDevice is null.
                    if (mDevice == null) {
                        mHolder.showLoadingStatus(1005);
                        return;
                    }
                    // An empty value leaves the three images as the layout set them.
                    // Integer.valueOf throws NumberFormatException on text that is not a number,
                    // and numbers outside 1 to 3 change nothing.
                    if (!TextUtils.isEmpty(response.getData().getProduct().getShockSensibility())) {
                        int level = Integer.valueOf(response.getData().getProduct().getShockSensibility());
                        if (level == 1) {
                            ivLow.setVisibility(View.GONE);
                            ivHight.setVisibility(View.VISIBLE);
                            ivMid.setVisibility(View.GONE);
                        } else if (level == 2) {
                            ivLow.setVisibility(View.GONE);
                            ivHight.setVisibility(View.GONE);
                            ivMid.setVisibility(View.VISIBLE);
                        } else if (level == 3) {
                            ivLow.setVisibility(View.VISIBLE);
                            ivHight.setVisibility(View.GONE);
                            ivMid.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts once the view exists, so the bound images can be updated when the result
        // comes back.
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        // Fills the @Inject fields, including deviceViewModel, before any click can use them.
        getDigger().inject(this);
        mainViewModel = getActivityProvider(MainViewModel.class);
        title.setText("震动敏感度");
        return true;
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @OnClick({R.id.container_shakeLow, R.id.container_shakeHight, R.id.container_shakeMid})
    public void onClick(View view) {
        // Taps do nothing until a device has been loaded.
        if (mDevice == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.container_shakeHight:
                // The visible image marks the current level, so tapping the level already selected
                // sends no command.
                if (ivHight.getVisibility() == View.VISIBLE) {
                    return;
                }
                currentLevel = "1";
                deviceViewModel.sendBodaoCommand(mDevice.getId(), "14", "1")
                        .observe(getViewLifecycleOwner(), observer);
                break;
            case R.id.container_shakeMid:
                if (ivMid.getVisibility() == View.VISIBLE) {
                    return;
                }
                currentLevel = "2";
                deviceViewModel.sendBodaoCommand(mDevice.getId(), "14", "2")
                        .observe(getViewLifecycleOwner(), observer);
                break;
            case R.id.container_shakeLow:
                if (ivLow.getVisibility() == View.VISIBLE) {
                    return;
                }
                currentLevel = "3";
                deviceViewModel.sendBodaoCommand(mDevice.getId(), "14", "3")
                        .observe(getViewLifecycleOwner(), observer);
                break;

        }
    }

    /**
     * A single observer is shared by all three taps. On failure nothing changes and the screen
     * stays open. For example, tapping mid sets currentLevel to "2"; a successful response stores
     * "2" in mDevice, shows ivMid alone and navigates up.
     */
    Observer<BaseResponse<CommandResult>> observer = new Observer<BaseResponse<CommandResult>>() {
        @Override
        public void onChanged(BaseResponse<CommandResult> response) {
            if (response.isSuccess()) {
                mDevice.setShockSensibility(currentLevel);
                if (currentLevel.equals("1")) {
                    ivLow.setVisibility(View.GONE);
                    ivHight.setVisibility(View.VISIBLE);
                    ivMid.setVisibility(View.GONE);
                } else if (currentLevel.equals("2")) {
                    ivLow.setVisibility(View.GONE);
                    ivHight.setVisibility(View.GONE);
                    ivMid.setVisibility(View.VISIBLE);
                } else if (currentLevel.equals("3")) {
                    ivLow.setVisibility(View.VISIBLE);
                    ivHight.setVisibility(View.GONE);
                    ivMid.setVisibility(View.GONE);
                }
                backClick();
            }
        }
    };

}
