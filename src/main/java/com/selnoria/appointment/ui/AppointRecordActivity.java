/*
 * Shows the appointment records of the current car with pull-to-refresh and paging, plus a car
 * header and buttons to change car or start a new appointment. Each onResume asks the view model
 * for customer info. Its observer stores the car in UserContext, fills the header and requests
 * page 1. Refresh and load-more request records again for the car held in UserContext. Each record
 * page that arrives goes to the adapter, and a request failure ends both the refresh and load-more
 * indicators.
 */
package com.selnoria.appointment.ui;

import android.content.Context;
import android.content.Intent;

import com.selnoria.appointment.R;
import com.selnoria.appointment.adapter.AppointRecordAdapter;
import com.selnoria.appointment.databinding.ActivityAppointRecordBinding;
import com.selnoria.appointment.di.DaggerAppointComponent;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.baselibrary.base.AbsDataBindingBaseActivity;
import com.xh.baselibrary.callback.OnErrorCallBack;
import com.xh.baselibrary.callback.SmartRefreshLayoutListener;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.service.wrap.AppServiceWrap;
import com.xh.baselibrary.util.ToastUtil;

import java.util.ArrayList;

public class AppointRecordActivity extends AbsDataBindingBaseActivity<AppointRecordActivityViewModel, ActivityAppointRecordBinding> {
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AppointRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created in initData with an empty list, and attached to the RecyclerView only when the first
     * record page arrives.
     */
    private AppointRecordAdapter appointRecordAdapter;

    @Override
    public void initData() {
        appointRecordAdapter = new AppointRecordAdapter(this, new ArrayList<>(), new SmartRefreshLayoutListener() {

            @Override
            public SmartRefreshLayout getSmartRefreshLayout() {
                return mViewBinding.smartRefreshLayout;
            }

            @Override
            public void onRefresh() {
                // Without a car in UserContext no request is sent and only a toast is shown, so
                // nothing here finishes the refresh indicator.
                if (UserContext.getInstance().getCar() == null) {
                    ToastUtil.showToast("暂未获取到车辆");
                } else {
                    mViewModel.getAppointRecord(UserContext.getInstance().getCar().getId(), 1L, onErrorCallBack);
                }
            }

            @Override
            public void onLoadMore(long page) {
                if (UserContext.getInstance().getCar() == null) {
                    ToastUtil.showToast("暂未获取到车辆");
                } else {
                    mViewModel.getAppointRecord(UserContext.getInstance().getCar().getId(), page, onErrorCallBack);
                }
            }
        });
    }

    /**
     * Passed with every record request and run on failure, so neither indicator stays on screen
     * after an error.
     */
    OnErrorCallBack onErrorCallBack = bean -> {
        mViewBinding.smartRefreshLayout.finishRefresh();
        mViewBinding.smartRefreshLayout.finishLoadMore();
    };

    @Override
    protected void initDigger() {
        DaggerAppointComponent.builder().build().inject(this);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_appoint_record;
    }

    @Override
    public void initView() {
        mViewBinding.toolbar.tvTitle.setText("维保预约");
        mViewBinding.toolbar.ivBack.setOnClickListener(view -> finish());
        mViewBinding.tvChangeCar.setOnClickListener(view -> {
            AppServiceWrap.getInstance().goCarPage();
        });
        mViewBinding.tvAppoint.setOnClickListener(view -> {
            AppointActivity.startActivity(this);
        });
    }

    @Override
    public void observer() {
        mViewModel.appointRecord.observe(this, appointRecordPage -> {
            appointRecordAdapter.refresh(appointRecordPage.getPageNum(), appointRecordPage.getList(), appointRecordPage.getTotal());
            // Attaching only once keeps the RecyclerView from being given its adapter again each
            // time another page arrives.
            if (mViewBinding.rv.getAdapter() != appointRecordAdapter) {
                mViewBinding.rv.setAdapter(appointRecordAdapter);
            }
        });
        mViewModel.customerInfo.observe(this, customerCarProduct -> {
            // Stored before the null check, so UserContext reflects this result even when it has
            // no car.
            UserContext.getInstance().setCar(customerCarProduct.getCar());
            Car car = customerCarProduct.getCar();
            if (car != null) {
                mViewModel.getAppointRecord(car.getId(), 1L, onErrorCallBack);
                mViewBinding.tvCarNum.setText(car.getCarNum());
                mViewBinding.tvCarType.setText(car.getAnnualFee());
                Glide.with(this).load(car.getIcon()).into(mViewBinding.ivCarLogo);
            }
        });
    }

    @Override
    public void load() {
    }


    /**
     * onResume时重新获取新车辆信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Passes the view model's own BaseApi, which is built from the same Retrofit instance.
        mViewModel.getCustomerInfo(mViewModel.baseApi);
    }
}
