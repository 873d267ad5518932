/*
 * Holds the state of an appointment-booking screen as LiveData and fills it from AppointApi calls:
 * shops, cars, per-shop coupon flags, appointment slots for a shop and date, and saving a booking.
 * Each loader enqueues an asynchronous call. When the response body reports success, it publishes
 * the data to one LiveData. A failed response leaves that value as it was. The coupon result is
 * also kept in a static field so the calendar views can read it while drawing.
 */
package com.selnoria.appointment.ui;

import androidx.lifecycle.MediatorLiveData;

import com.selnoria.appointment.api.AppointApi;
import com.selnoria.appointment.model.AppointCoupon;
import com.selnoria.appointment.model.AppointInfo;
import com.selnoria.appointment.model.AppointRecord;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBackWithSuccess;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.CarShop;
import com.xh.baselibrary.util.DateUtils;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class AppointViewModel extends BaseViewModel {
    /**
     * Set to true in the constructor, so observers get a value before any call finishes.
     */
    public MediatorLiveData<Boolean> isMaintain = new MediatorLiveData<>();
    public MediatorLiveData<Integer> step = new MediatorLiveData<>();
    /**
     * Plain field, not LiveData; set once from DateUtils.getDateAfter(1) when the view model is
     * built and not refreshed afterwards.
     */
    public String date = DateUtils.getDateAfter(1);
    public MediatorLiveData<List<CarShop>> carShops = new MediatorLiveData<>();
    public MediatorLiveData<List<Car>> carList = new MediatorLiveData<>();
    public MediatorLiveData<List<AppointInfo>> appointInfo = new MediatorLiveData<>();
    public MediatorLiveData<Car> selectedCar = new MediatorLiveData<>();
    public MediatorLiveData<CarShop> selectedShop = new MediatorLiveData<>();
    public MediatorLiveData<AppointInfo> selectedAppointInfo = new MediatorLiveData<>();
    public MediatorLiveData<Object> appointResult = new MediatorLiveData<>();
    public MediatorLiveData<AppointCoupon> appointCoupon = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> currentShop = new MediatorLiveData<>();
    AppointApi appointApi;

    @Inject
    public AppointViewModel(AppointApi appointApi) {
        this.appointApi = appointApi;
        isMaintain.setValue(true);
    }

    public void getShopList() {
        appointApi.getCarShopList().enqueue(new CallBackWithSuccess<BaseResponse<List<CarShop>>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<List<CarShop>>> response) {
                if (response.body().isSuccess()) {
                    carShops.setValue(response.body().getData());
                }
            }
        });
    }

    /**
     * Static copy of the latest coupon info, which CustomMonthView and CustomerWeekView read
     * through hasCoupon on every draw. It stays null until the first successful coupon call, and
     * while null hasCoupon reports no coupon. Being static, it outlives this view model and keeps
     * the last shop's value.
     */
    public static AppointCoupon appointCouponInfo;

    public void getAppointInfoCoupon(Long shopId) {
        appointApi.getAppointCouponInfo(shopId).enqueue(new CallBackWithSuccess<BaseResponse<AppointCoupon>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<AppointCoupon>> response) {
                if (response.body().isSuccess()) {
                    // Assigned before appointCoupon is set, so any observer reacting to the new
                    // value, such as one redrawing the calendar, already finds it in the static
                    // field.
                    appointCouponInfo = response.body().getData();
                    appointCoupon.setValue(response.body().getData());
                }
            }
        });
    }

    public void getAppointInfo(Long shopId, String date) {
        appointApi.getAppointInfo(shopId, date).enqueue(new CallBackWithSuccess<BaseResponse<List<AppointInfo>>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<List<AppointInfo>>> response) {
                if (response.body().isSuccess()) {
                    appointInfo.setValue(response.body().getData());
                }
            }
        });
    }

    public void getCarList() {
        appointApi.selectCarList().enqueue(new CallBackWithSuccess<BaseResponse<List<Car>>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<List<Car>>> response) {
                if (response.body().isSuccess()) {
                    carList.setValue(response.body().getData());
                }
            }
        });
    }

    public void confirm(AppointRecord appointRecord) {
        // Shows the progress dialog before the request; onSuccess hides it again before looking at
        // the result.
        getShowDialogLiveData().setValue(true);
        appointApi.save(appointRecord).enqueue(new CallBackWithSuccess<BaseResponse<Object>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<Object>> response) {
                getShowDialogLiveData().setValue(false);
                if (response.body().isSuccess()) {
                    appointResult.setValue(response.body());
                    toast.setValue("预约成功");
                } else {
                    // On a failed save the server message is shown and appointResult keeps its
                    // previous value.
                    toast.setValue(response.body().getMsg());
                }
            }
        });
    }

}
