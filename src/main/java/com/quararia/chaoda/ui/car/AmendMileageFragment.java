/*
 * Lets the user type a corrected mileage for the customer's car and submit it. Once the view
 * exists, onLoadRetry fetches the customer's car and device through the activity-scoped
 * MainViewModel and keeps them in mCar and mDevice. confirm reads mCar to send the update. The
 * result observer then reads both mCar and mDevice to request fresh mileage and navigate back.
 * Because onLoadRetry uses mainViewModel, initView must have run before it.
 */
package com.quararia.chaoda.ui.car;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.model.vo.Device;

import javax.inject.Inject;

public class AmendMileageFragment extends BaseFragment {

    @BindView(R.id.et_mileage)
    EditText etMileage;

    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_current_mileage)
    TextView tvCurrentMileage;

    @Inject
    CarViewModel carViewModel;

    /**
     * Both stay null until the first successful product response arrives, and a failed response
     * leaves them as they were.
     */
    private Car mCar;
    private Device mDevice;
    MainViewModel mainViewModel;

    public static AmendMileageFragment newInstance() {
        return new AmendMileageFragment();
    }

    @Override
    public void onLoadRetry() {
        // With no network, the holder shows a status view and no request is made, so a later call
        // can retry the load.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        // Observing with the view lifecycle owner stops updates once the view is destroyed. A
        // failed response leaves the holder in its loading state.
        mainViewModel.getCustomerCarProduct(false).observe(getViewLifecycleOwner(), new Observer<BaseResponse<CustomerCarProduct>>() {
            @Override
            public void onChanged(BaseResponse<CustomerCarProduct> response) {
                if (response.isSuccess()) {
                    mHolder.showLoadSuccess();
                    mCar = response.getData().getCar();
                    mDevice = response.getData().getProduct();
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        // Injection has to happen here, before confirm or the result observer touches
        // carViewModel.
        getDigger().inject(this);
        // The instance comes from the activity, so other fragments in the same activity share it
        // and its cached data.
        mainViewModel = getActivityProvider(MainViewModel.class);

        title.setText("修正里程");
        return true;
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @OnClick(R.id.bt_confirm)
    public void confirm() {
        // The text is trimmed, so input made only of spaces counts as empty and falls to the
        // "enter mileage" prompt.
        String mileage = etMileage.getText().toString().trim();
        if (!TextUtils.isEmpty(mileage)) {
            // Text that is not a plain int or exceeds int range, e.g. "3000000000", is rejected
            // with a prompt.
            int mileageValue;
            try {
                mileageValue = Integer.parseInt(mileage);
            } catch (NumberFormatException e) {
                showToast("请输入正确的里程");
                return;
            }
            // The update is keyed by the car's default product id rather than the car id, and the
            // response is handled by the observer field below.
            carViewModel.updateMileageResult(mCar.getDefaultProductId(), mileageValue).observe(getViewLifecycleOwner(), observer);
        } else {
            showToast("请输入里程");
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_amend_mileage;
    }

    /**
     * On success it asks for refreshed mileage for this device and car, then leaves the screen. On
     * failure it stays put and shows nothing.
     */
    Observer observer = new Observer<BaseResponse<String>>() {

        @Override
        public void onChanged(BaseResponse<String> stringBaseResponse) {
            if (stringBaseResponse.isSuccess()) {
                carViewModel.getMileageResult(mDevice.getId(), mCar.getId());
                backClick();
            }
        }
    };


}
