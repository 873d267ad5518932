/*
 * Gathers the car-related FingertipApi calls: car list, binding, mileage, insurance, traffic-rule
 * queries, shop and manager data, notices and device binding. Most methods follow one pattern.
 * They pass the field to creatLiveData and keep the result, sometimes clear it with
 * setValue(null), enqueue the call with a CallBack bound to this view model and that holder, then
 * return the holder for observation. download is the exception: it handles the raw response body
 * itself and decodes it into a Bitmap.
 */
package com.quararia.chaoda.ui.viewmodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.BindPhone;
import com.quararia.chaoda.model.BreakRule;
import com.quararia.chaoda.model.CarTip;
import com.quararia.chaoda.model.InsurancePolicy;
import com.quararia.chaoda.model.Manager;
import com.quararia.chaoda.model.Mileage;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.CarShop;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CarViewModel extends BaseViewModel {
    private Retrofit mRetrofit;
    FingertipApi fingertipApi;

    /**
     * One holder per endpoint, each null until its method first runs; the touchNotice holder is
     * shared by touchNotice and touchAd.
     */
    private MediatorLiveData<BaseResponse<List<Car>>> carListResult;
    private MediatorLiveData<BaseResponse<String>> unBindCar;
    private MediatorLiveData<BaseResponse<String>> sendInsuranceResult;
    private MediatorLiveData<BaseResponse<Integer>> serviceCount;
    private MediatorLiveData<BaseResponse<CarShop>> carShopResult;
    private MediatorLiveData<BaseResponse<List<Manager>>> managerList;
    private MediatorLiveData<BaseResponse<String>> updateCar;
    private MediatorLiveData<BaseResponse<String>> addCar;
    private MediatorLiveData<BaseResponse<List<CarShop>>> carShops;
    private MediatorLiveData<BaseResponse<List<InsurancePolicy>>> insuranceListResult;
    private MediatorLiveData<BaseResponse<Mileage>> mileageResult;
    private MediatorLiveData<BaseResponse<List<BreakRule>>> queryBreakRuleResult;
    private MediatorLiveData<BaseResponse<String>> updateMileageResult;
    private MediatorLiveData<BaseResponse<String>> setCarDefault;
    private MediatorLiveData<BaseResponse<BindPhone>> bindPhone;
    private MediatorLiveData<BaseResponse<CarTip>> carTip;
    private MediatorLiveData<BaseResponse<String>> touchNotice;
    private MediatorLiveData<BaseResponse<String>> bindDevice;
    private MediatorLiveData<Bitmap> insuranceFileResult;

    @Inject
    public CarViewModel(Retrofit retrofit) {
        mRetrofit = retrofit;
        fingertipApi = retrofit.create(FingertipApi.class);
    }

    /**
     * 车辆行驶里程
     */
    public MediatorLiveData<BaseResponse<Mileage>> getMileageResult(long carId, long shopId) {
        mileageResult = creatLiveData(mileageResult);
        fingertipApi.getMileage(carId, shopId).enqueue(new CallBack<>(this, mileageResult));
        return mileageResult;
    }

    /**
     * 车辆去维修店
     */
    public MediatorLiveData<BaseResponse<CarShop>> getCarShopResult(boolean refresh) {
        carShopResult = creatLiveData(carShopResult);
        if (refresh) {
            // This subclass stores a successful shop into the UserContext singleton before the
            // base CallBack handles the response, so code that reads UserContext sees the new shop
            // once this request succeeds.
            fingertipApi.getCarShop().enqueue(new CallBack<BaseResponse<CarShop>>(CarViewModel.this, carShopResult) {
                @Override
                protected void onSuccess(Response<BaseResponse<CarShop>> response) {
                    // isSuccess checks the payload's own flag; an unsuccessful result still
                    // reaches super.onSuccess but leaves UserContext untouched.
                    if (response.body().isSuccess()) UserContext.getInstance().setCarShop(response.body().getData());
                    super.onSuccess(response);
                }
            });
        }
        return carShopResult;
    }

    /**
     * 客户经理列表
     */
    public MediatorLiveData<BaseResponse<List<Manager>>> getManagerList(boolean refresh) {
        managerList = creatLiveData(managerList);
        // Like getCarShopResult, refresh false returns the last cached list without a request.
        if (refresh)
            fingertipApi.getManagerList().enqueue(new CallBack<>(this, managerList));
        return managerList;
    }

    public MediatorLiveData<BaseResponse<List<Car>>> getCarList(String userId) {
        carListResult = creatLiveData(carListResult);
        fingertipApi.selectCarList(userId).enqueue(new CallBack<>(this, carListResult));
        return carListResult;
    }

    public MediatorLiveData<BaseResponse<String>> setCarDefault(long carId) {
        setCarDefault = creatLiveData(setCarDefault);
        // Cleared before the request, so an observer attached now does not react to an earlier
        // car's result; a carId of 0 leaves it null and sends no request.
        setCarDefault.setValue(null);
        if (carId != 0)
            fingertipApi.setCarDefault(carId).enqueue(new CallBack<>(this, setCarDefault));
        return setCarDefault;
    }

    public MediatorLiveData<BaseResponse<String>> updateMileageResult(long carId, int mileage) {
        updateMileageResult = creatLiveData(updateMileageResult);
        fingertipApi.updateMileage(carId, mileage).enqueue(new CallBack<>(this, updateMileageResult));
        return updateMileageResult;
    }

    /**
     * 保险列表
     */
    public MediatorLiveData<BaseResponse<List<InsurancePolicy>>> getInsuranceList(Long carId, Integer status,int pageNum,int pageSize) {
        insuranceListResult = creatLiveData(insuranceListResult);
        // carId and status are boxed types, so callers can pass null for them; pageNum and
        // pageSize pass straight through.
        fingertipApi.selectInsuanceList(carId, status,pageNum, pageSize).enqueue(new CallBack<>(this, insuranceListResult));
        return insuranceListResult;
    }

    /**
     * 下载保险证件
     */
    public MediatorLiveData<Bitmap> download(int insuranceId, Integer fileType) {
        insuranceFileResult = creatLiveData(insuranceFileResult);
        // Uses a plain Retrofit Callback rather than CallBack because the response here is a raw
        // ResponseBody, not a BaseResponse.
        fingertipApi.downloadInsurance(insuranceId, fileType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                // 非成功响应没有响应体
                if (body == null) {
                    insuranceFileResult.setValue(null);
                    return;
                }
                try {
                    byte[] b = body.bytes();
                    // decodeByteArray returns null for bytes it cannot decode, so that case also
                    // reaches observers as a null Bitmap.
                    Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
                    insuranceFileResult.setValue(bm);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Resets the dialog flag held by BaseViewModel when reading the body fails.
                    getShowDialogLiveData().setValue(false);
                    Log.e("eerrrrr", e.getMessage());
                    insuranceFileResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failure also yields null, so a null Bitmap is the single
                // signal for every failure path.
                insuranceFileResult.setValue(null);
            }
        });
        return insuranceFileResult;
    }

    /**
     * 犯规查询
     */
    public MediatorLiveData<BaseResponse<List<BreakRule>>> queryBreakRule(String brandCode, String modelCode, String vinCode) {
        queryBreakRuleResult = creatLiveData(queryBreakRuleResult);
        fingertipApi.queryBreakRule(brandCode, modelCode, vinCode).enqueue(new CallBack<>(this, queryBreakRuleResult));
        return queryBreakRuleResult;
    }

    /**
     * 发送保险文件
     */
    public MediatorLiveData<BaseResponse<String>> sendInsurance(int insuranceId, Integer type) {
        sendInsuranceResult = creatLiveData(sendInsuranceResult);
        fingertipApi.sendInsurance(insuranceId, type).enqueue(new CallBack<>(this, sendInsuranceResult));
        return sendInsuranceResult;
    }

    /**
     * 通用服务次数
     * 车辆服务
     */
    public MediatorLiveData<BaseResponse<Integer>> getServiceCount() {
        serviceCount = creatLiveData(serviceCount);
        // Cleared first, so an earlier count is not redelivered before the new one arrives.
        serviceCount.setValue(null);
        fingertipApi.selectServiceCount().enqueue(new CallBack<>(this, serviceCount));
        return serviceCount;
    }

    /**
     * 消息中心 车辆状态通知 已读
     *
     * @param noticeType 通知类型
     * @param carId      车辆id
     */
    public MediatorLiveData<BaseResponse<String>> touchNotice(int noticeType, long carId) {
        touchNotice = creatLiveData(touchNotice);
        fingertipApi.touchNotice(noticeType, carId).enqueue(new CallBack<>(this, touchNotice));
        return touchNotice;
    }

    /**
     * 广告 已读
     *
     * @param carId 车辆id
     * @param adId  广告id
     */
    public MediatorLiveData<BaseResponse<String>> touchAd(long carId, long adId) {
        // Shares the touchNotice holder, so one observer sees the results of both calls; the 4 is
        // passed unchanged as the first API argument.
        touchNotice = creatLiveData(touchNotice);
        fingertipApi.touchAd(4, carId, adId).enqueue(new CallBack<>(this, touchNotice));
        return touchNotice;
    }


    /**
     * @param carId          车辆id
     * @param deviceNo       ⻋载设备序列号
     * @param deviceCode     车载设备验证码
     */
    public MediatorLiveData<BaseResponse<String>> bindDevice(long carId, String deviceNo, String deviceCode) {
        bindDevice = creatLiveData(bindDevice);
        // Cleared before binding, so an observer does not act on the outcome of an earlier bind.
        bindDevice.setValue(null);
        fingertipApi.bindDevice(carId, deviceNo, deviceCode).enqueue(new CallBack<>(this, bindDevice));
        return bindDevice;
    }

    public MediatorLiveData<BaseResponse<String>> updateCar(Car car) {
        updateCar = creatLiveData(updateCar);
        // Cleared first, so an earlier update result is not taken for this one.
        updateCar.setValue(null);
        Map<String, String> map = new HashMap<>();
        try {
            map = Tool.objectToMap(car);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fingertipApi.updateCar((HashMap) map).enqueue(new CallBack<>(this, updateCar));
        return updateCar;
    }

    public MediatorLiveData<BaseResponse<String>> unBindCar(long carId) {
        unBindCar = creatLiveData(unBindCar);
        unBindCar.setValue(null);
        fingertipApi.unBindCar(carId).enqueue(new CallBack<>(this, unBindCar));
        return unBindCar;
    }

    public MediatorLiveData<BaseResponse<String>> addCar(Car car) {
        addCar = creatLiveData(addCar);
        addCar.setValue(null);
        // Set before the conversion, so the type code is included in the map that addCar sends.
        car.setTypeCode("chaoda");
        Map<String, String> map = new HashMap<>();
        try {
            map = Tool.objectToMap(car);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fingertipApi.addCar((HashMap) map).enqueue(new CallBack<>(this, addCar));
        return addCar;
    }

    public MediatorLiveData<BaseResponse<List<CarShop>>> getCarShops(String cityCode) {
        carShops = creatLiveData(carShops);
        fingertipApi.selectFourSShopList(cityCode).enqueue(new CallBack<>(this, carShops));
        return carShops;
    }

    public MediatorLiveData<BaseResponse<BindPhone>> getBindPhone(long userId) {
        bindPhone = creatLiveData(bindPhone);
        // A userId of 0 skips the request and returns the holder unchanged.
        if (userId != 0)
            fingertipApi.getBindPhone(userId).enqueue(new CallBack<>(this, bindPhone));
        return bindPhone;
    }

    public MediatorLiveData<BaseResponse<CarTip>> getCarTip() {
        carTip = creatLiveData(carTip);
        fingertipApi.getCarTip().enqueue(new CallBack<>(this, carTip));
        return carTip;
    }

    /**
     * Returns the data of the last shop response, or null if none has arrived. carShopResult must
     * already exist, so getCarShopResult has to be called before this method.
     */
    public CarShop getCarShop() {
        if (carShopResult.getValue() != null)
            return carShopResult.getValue().getData();
        return null;
    }

}
