/*
 * Road-rescue form that shows the customer's car and contact details and offers rescue types in a
 * two-column grid. The user can request an SMS code and submit a rescue order. initView must run
 * before onLoadRetry, because it fills the two view models the observers use. onLoadRetry attaches
 * observers for car data, rescue types, SMS replies, order replies and the clear signal, then
 * starts the rescue-type request. A successful order navigates to the success screen and sets the
 * clear signal, whose observer stops the countdown and empties the code and owner fields.
 */
package com.quararia.chaoda.ui.rescue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.rescue.RoadRescueTypeItemAdapter;
import com.quararia.chaoda.model.Dictionary;
import com.quararia.chaoda.model.chaoda.RescueOrder;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.BaiduUtils;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.commonui.DialogHelper;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.Customer;
import com.xh.baselibrary.model.vo.CustomerCarProduct;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 道路救援
 */
public class RoadRescueFragment extends BaseFragment {

    /**
     * Filled in initView through getActivityProvider, like mViewModel; onLoadRetry reads both.
     */
    MainViewModel mainViewModel;
    private RescueViewModel mViewModel;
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

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_code)
    EditText etCode;
    private RoadRescueTypeItemAdapter roadRescueTypeItemAdapter;
    /**
     * Handle to the running countdown, kept so closeTimer can stop it early.
     */
    private Disposable mDisposable;
    /**
     * Set only from a successful customer-car reply; it stays null until then, which the confirm
     * handler reports as no car.
     */
    private Car mCar;

    public static RoadRescueFragment newInstance() {
        return new RoadRescueFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_road_rescue;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public void onLoadRetry() {
        // getViewLifecycleOwner ties each observer to the current view, so a recreated view
        // registers a fresh set while the old ones stop with the destroyed view.
        mainViewModel.getCustomerCarProduct(false).observe(getViewLifecycleOwner(), new Observer<BaseResponse<CustomerCarProduct>>() {
            @Override
            public void onChanged(BaseResponse<CustomerCarProduct> response) {
                // Only a success updates the fields; a failure leaves mCar and the shown values as
                // they were.
                if (response.isSuccess()) {
                    mCar = response.getData().getCar();
                    Customer customer = response.getData().getCustomer();
                    tvCarNum.setText(mCar.getCarNum());
                    tvCarFrame.setText(mCar.getCarFrame());
                    etOwner.setText(customer.getName());
                    tvOwnerPhone.setText(customer.getPhone());
                }
            }
        });

        mViewModel.getRoadRescueTypes().observe(getViewLifecycleOwner(), new Observer<BaseResponse<List<Dictionary>>>() {
            @Override
            public void onChanged(BaseResponse<List<Dictionary>> response) {
                if (response.isSuccess()) {
                    // The adapter is rebuilt on every successful reply; the confirm handler reads
                    // the selected index from whichever adapter is current.
                    roadRescueTypeItemAdapter = new RoadRescueTypeItemAdapter(getContext(), response.getData());
                    rv.setAdapter(roadRescueTypeItemAdapter);
                }
            }
        });

        // Type 1 picks the road-rescue holder, matching sendSmsCode(1) in click; the null check
        // skips the reset value the getter sets.
        mViewModel.getSendSmsCodeResult(1).observe(getViewLifecycleOwner(), new Observer<BaseResponse<Object>>() {
            @Override
            public void onChanged(BaseResponse<Object> objectBaseResponse) {
                if (objectBaseResponse != null) {
                    if (objectBaseResponse.isSuccess()) {
                        // Success starts a 60-second countdown on the send button; failure
                        // restores the resend label and clickability so the user can try again.
                        startTimer(60);
                        showToast(getString(R.string.sms_send_success));
                    } else {
                        tvSendCode.setText(getString(R.string.sms_resend));
                        tvSendCode.setClickable(true);
                        showToast(objectBaseResponse.getMsg());
                    }
                }
            }
        });

        mViewModel.getCreateRoadRescueOrderResult().observe(getViewLifecycleOwner(), new Observer<BaseResponse<Object>>() {
            @Override
            public void onChanged(BaseResponse<Object> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        goById(R.id.sosSuccessFragment, null);
                        // Setting clear after navigating lets the clear observer reset the form
                        // for the next visit.
                        mViewModel.getClear().setValue(true);
                    } else {
                        // A no-benefit failure goes to signNoVipOrNoCount; any other failure only
                        // shows the server message.
                        if (response.isNoBenefit()) {
                            signNoVipOrNoCount();
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                }
            }
        });
        mViewModel.getClear().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true resets the form: the countdown stops, the code and owner fields are
                // emptied and the send button becomes clickable again.
                if (aBoolean) {
                    closeTimer();
                    tvSendCode.setText("获取验证码");
                    etCode.setText("");
                    etOwner.setText("");
                    tvSendCode.setClickable(true);
                }
            }
        });
        // The request starts after all holders are created and observed, so the reply reaches the
        // rescue-type observer.
        mViewModel.getRoadRescueType();
    }


    @Override
    public boolean initView() {
        // Injection and view-model lookup happen here, before onLoadRetry uses them.
        getDigger().inject(this);
        mainViewModel = getActivityProvider(MainViewModel.class);
        mViewModel = getActivityProvider(RescueViewModel.class);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.addItemDecoration(new CustomDecoration(getContext(), 10, 0, 10, 0));
        return false;
    }


    @OnClick({R.id.tv_car_num, R.id.tv_sendcode, R.id.bt_confirm


    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_car_num:
                goById(R.id.carSettingFragment, new Bundle());
                break;

            case R.id.tv_sendcode:
                // Ticket type 1 marks the road flow; the reply goes to the holder observed in
                // onLoadRetry.
                mViewModel.sendSmsCode(1);
                break;

            case R.id.bt_confirm:
                showNormalDialog(true, "确定要提交", "提交将生成救援工单，稍后救援人员\n将与您联系",
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // Checks run in order: a car must be loaded, a location set in the
                                // view model, and the type list received; any failure stops before
                                // a request is sent.
                                dismissDialog();
                                if (mCar == null) {
                                    showToast(getString(R.string.please_add_car_first));
                                    return;
                                }
                                if (mViewModel.getLatLng() == null) {
                                    showToast("获取不到车辆位置");
                                    return;
                                }
                                // Without a loaded type list there is nothing to select, so the
                                // submission is dropped without a message.
                                if (roadRescueTypeItemAdapter == null) return;
                                RescueOrder order = new RescueOrder();
                                order.setSmsCode(etCode.getText().toString());
                                order.setVehVin(tvCarFrame.getText().toString());
                                order.setBdAddress(mViewModel.getAddress());
                                order.setBdCityName(mViewModel.getCity());
                                // Ticket type 1, the same value used for the road SMS request.
                                order.setCrmTicketType(1);
                                order.setCarId(mCar.getId());
                                order.setVehRegNo(mCar.getCarNum());
                                order.setContactorName(etOwner.getText().toString());
                                order.setContactorPhone(tvOwnerPhone.getText().toString());

                                // Code and name both come from the currently selected grid entry;
                                // getPronunciation supplies the code sent with the order.
                                order.setSalvationTypeCode(roadRescueTypeItemAdapter.getDatas().get(roadRescueTypeItemAdapter.getIndex()).getPronunciation());//救援类型
                                order.setSalvationTypeName(roadRescueTypeItemAdapter.getDatas().get(roadRescueTypeItemAdapter.getIndex()).getName());//救援类型

                                // The stored point is passed through BaiduUtils.baidu2Gcj02 once
                                // for each axis, and each coordinate is sent as a decimal string.
                                order.setBdLatitude(String.valueOf(BaiduUtils.baidu2Gcj02(mViewModel.getLatLng().latitude, mViewModel.getLatLng().longitude).latitude));//纬度
                                order.setBdProvinceName(mViewModel.getProvince());//省份
                                order.setBdLongitude(String.valueOf(BaiduUtils.baidu2Gcj02(mViewModel.getLatLng().latitude, mViewModel.getLatLng().longitude).longitude));//经度
                                // The loading dialog appears after the request is queued; the
                                // reply arrives later in the order-result observer.
                                mViewModel.createRoadOrder(order);
                                DialogHelper.getInstance().showLoading(getActivity(), getString(R.string.building_order));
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

    private void startTimer(int second) {
        // interval(0, 1s) emits 0, 1, 2, … starting at once, take(second) stops after that many,
        // and map turns each n into second - n. For 60 the button shows 60s, 59s … 1s and then the
        // stream completes.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return (second - aLong);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so closeTimer, called from the clear observer, onComplete and
                        // onDestroyView, can cancel the countdown.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The view field is set to null on unbind while the timer may still run,
                        // so each callback checks it first.
                        if (tvSendCode != null) {
                            tvSendCode.setText(aLong + "s");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (tvSendCode != null) {
                            tvSendCode.setClickable(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On completion the button returns to the resend label and can be tapped
                        // again.
                        if (tvSendCode != null) {
                            tvSendCode.setText(getString(R.string.sms_resend));
                            tvSendCode.setClickable(true);
                            closeTimer();
                        }
                    }
                });
    }

    private void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        // Stopping the countdown before the view goes keeps it from touching a released button.
        closeTimer();
        super.onDestroyView();
    }
}
