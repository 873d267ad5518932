/*
 * initView injects the fields and gets RescueViewModel from the activity's store. onViewCreated
 * then runs onLoadRetry, which fills the form with the customer and default car and observes the
 * SMS-code and order results. Sending a code disables its button, and on success a 60-second
 * countdown starts in mDisposable. Confirming opens a dialog. Its confirm button builds a
 * RescueOrder from the form plus the view model's address and position. mCar, set only by a
 * successful customer response, guards order creation.
 */
package com.quararia.chaoda.ui.rescue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.flyco.dialog.listener.OnBtnClickL;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.chaoda.RescueOrder;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.BaiduUtils;
import com.quararia.commonui.DialogHelper;
import com.xh.baselibrary.model.ViewModelFactory;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.Customer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 紧急呼叫服务: the second tab of the rescue centre. Sends an emergency-call ticket (type 2) for the
 * default car at the position the rescue centre keeps in the activity-scoped RescueViewModel.
 */
public class CallRescueFragment extends BaseFragment {

    /**
     * Separate from the base class's factory and used here only to build the activity-scoped
     * RescueViewModel.
     */
    @Inject
    ViewModelFactory mViewModelFactory;
    @Inject
    MainViewModel mainViewModel;

    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_carFrame)
    TextView tvCarFrame;
    @BindView(R.id.et_owner)
    EditText etOwner;
    @BindView(R.id.tv_owner_phone)
    TextView tvOwnerPhone;
    @BindView(R.id.tv_sendcode)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;

    private RescueViewModel mViewModel;
    /**
     * Null until the customer request succeeds with a car. createOrder refuses to run while it is
     * null.
     */
    private Car mCar;
    /**
     * The running countdown. startTimer replaces it and closeTimer disposes it.
     */
    private Disposable mDisposable;

    public static CallRescueFragment newInstance() {
        return new CallRescueFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_call_rescue;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        // Because it is scoped to requireActivity, every fragment of the same activity that asks
        // for RescueViewModel gets this instance, including its address and position.
        mViewModel = new ViewModelProvider(requireActivity(), mViewModelFactory).get(RescueViewModel.class);
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subscriptions are made here, after the view exists, because they are tied to
        // getViewLifecycleOwner().
        onLoadRetry();
    }

    @Override
    public void onLoadRetry() {
        // Failed responses are ignored, so the form stays empty and mCar stays null.
        mainViewModel.getCustomerCarProduct(true).observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                mCar = response.getData().getCar();
                Customer customer = response.getData().getCustomer();
                // Without a car, the plate and frame fields keep their text, but the owner name
                // and phone are still filled in.
                if (mCar != null) {
                    tvCarNum.setText(mCar.getCarNum());
                    tvCarFrame.setText(mCar.getCarFrame());
                }
                etOwner.setText(customer.getName());
                tvOwnerPhone.setText(customer.getPhone());
            }
        });
        // Uses the same 2 that click passes to sendSmsCode.
        mViewModel.getSendSmsCodeResult(2).observe(getViewLifecycleOwner(), response -> {
            // Null values are skipped, so an empty result has no effect.
            if (response == null) {
                return;
            }
            if (response.isSuccess()) {
                // The button stays unclickable during the countdown, and the countdown re-enables
                // it when it completes.
                startTimer(60);
                showToast(getString(R.string.sms_send_success));
            } else {
                // On failure the button is re-enabled at once so the user can ask again.
                tvSendCode.setText(getString(R.string.sms_resend));
                tvSendCode.setClickable(true);
                showToast(response.getMsg());
            }
        });
        mViewModel.getCreateCallRescueOrderResult().observe(getViewLifecycleOwner(), response -> {
            if (response == null) {
                return;
            }
            // The loading dialog opened in createOrder is closed for every non-null result,
            // success or failure.
            DialogHelper.getInstance().dismissLoading();
            if (response.isSuccess()) {
                // On success the countdown stops and the code field and button are reset before
                // moving to sosSuccessFragment, so a return visit finds a fresh form.
                closeTimer();
                etCode.setText("");
                tvSendCode.setText(getString(R.string.sms_resend));
                tvSendCode.setClickable(true);
                goById(R.id.sosSuccessFragment, null);
            } else if (response.isNoBenefit()) {
                signNoVipOrNoCount();
            } else {
                showToast(response.getMsg());
            }
        });
    }

    @OnClick({R.id.tv_sendcode, R.id.bt_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_sendcode:
                // Disabled before the request so a second tap cannot send another code. The
                // failure branch or the countdown's completion makes it clickable again.
                tvSendCode.setClickable(false);
                mViewModel.sendSmsCode(2);
                break;
            case R.id.bt_confirm:
                // Nothing is sent until the user confirms. The first listener dismisses the dialog
                // and creates the order, and the second only dismisses it.
                showNormalDialog(true, "确定要提交", "提交将生成紧急呼叫工单，稍后客服人员\n将与您联系",
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dismissDialog();
                                createOrder();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dismissDialog();
                            }
                        }, getString(R.string.back), getString(R.string.sure));
                break;
        }
    }

    /**
     * The checks run in order, car first and then position. If either fails, a toast is shown and
     * nothing is sent. The SMS code goes out as typed, with no check of its contents here.
     */
    private void createOrder() {
        if (mCar == null) {
            showToast(getString(R.string.please_add_car_first));
            return;
        }
        if (mViewModel.getLatLng() == null) {
            showToast("获取不到车辆位置");
            return;
        }
        RescueOrder order = new RescueOrder();
        order.setCrmTicketType(2);
        order.setSmsCode(etCode.getText().toString());
        order.setCarId(mCar.getId());
        order.setVehRegNo(mCar.getCarNum());
        order.setVehVin(mCar.getCarFrame());
        order.setContactorName(etOwner.getText().toString());
        order.setContactorPhone(tvOwnerPhone.getText().toString());
        order.setBdAddress(mViewModel.getAddress());
        order.setBdCityName(mViewModel.getCity());
        order.setBdProvinceName(mViewModel.getProvince());
        // The view model's point passes through baidu2Gcj02 first, so the Bd latitude and
        // longitude fields carry the converted values, written as strings.
        LatLng gcj = BaiduUtils.baidu2Gcj02(mViewModel.getLatLng().latitude, mViewModel.getLatLng().longitude);
        order.setBdLatitude(String.valueOf(gcj.latitude));
        order.setBdLongitude(String.valueOf(gcj.longitude));
        // The request goes out first, then the loading dialog opens. The order-result observer
        // closes it.
        mViewModel.createCallOrder(order);
        DialogHelper.getInstance().showLoading(getActivity(), getString(R.string.building_order));
    }

    /**
     * interval emits 0, 1, 2 and so on each second, take keeps the first `second` values, and map
     * turns them into second - n. With 60 the label runs from "60s" down to "1s", then completion
     * restores the resend text and makes the button clickable. Any running countdown is cancelled
     * first, so two timers never write to the same label.
     */
    private void startTimer(int second) {
        closeTimer();
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second)
                .map(aLong -> second - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // unbind nulls tvSendCode, so this check keeps a late tick from writing to a
                    // view that is gone.
                    if (tvSendCode != null) {
                        tvSendCode.setText(aLong + "s");
                    }
                }, throwable -> {
                    // An error only re-enables the button and leaves the last number as the label.
                    if (tvSendCode != null) {
                        tvSendCode.setClickable(true);
                    }
                }, () -> {
                    if (tvSendCode != null) {
                        tvSendCode.setText(getString(R.string.sms_resend));
                        tvSendCode.setClickable(true);
                    }
                });
    }

    private void closeTimer() {
        // Disposing stops the ticks and the completion callback never runs, so callers that need
        // the resend label must set it themselves, as the order-success branch does.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the views are torn down.
        closeTimer();
        super.onDestroyView();
    }
}
