/*
 * Wraps the sign endpoints of StoreApi. getSignInfo publishes a SignInfo to signInfoResult, or
 * else shows the server message and posts "load_error". handleSign posts the response body to
 * signResult and then refetches sign info for the same car. Both calls are asynchronous, through
 * CallBackWithSuccess.
 */
package com.quararia.chaoda.ui.dialog;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.StoreApi;
import com.quararia.chaoda.model.store.SignInfo;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBackWithSuccess;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.util.ToastUtil;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class SignDialogViewModel extends BaseViewModel {

    public MediatorLiveData<SignInfo> signInfoResult = new MediatorLiveData<>();
    public MediatorLiveData<Object> signResult = new MediatorLiveData<>();

    StoreApi storeApi;

    @Inject
    public SignDialogViewModel(Retrofit retrofit) {
        storeApi = retrofit.create(StoreApi.class);
    }

    public void getSignInfo(Long carId) {
        storeApi.getSignInfo(carId).enqueue(new CallBackWithSuccess<BaseResponse<SignInfo>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<SignInfo>> response) {
                if (response.body().isSuccess()) {
                    signInfoResult.setValue(response.body().getData());
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                    // The error state is posted only when the info fetch fails. A failed sign only
                    // shows a toast.
                    loadingStatusLiveData.setValue("load_error");
                }
            }
        });
    }

    public void handleSign(long carId) {
        storeApi.handleSign(carId).enqueue(new CallBackWithSuccess<BaseResponse<Object>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<Object>> response) {
                if (response.body().isSuccess()) {
                    // signResult is set before the refetch starts, so its observers run against
                    // the sign info shown before.
                    signResult.setValue(response.body());
                    // The same car id is boxed to Long for the refetch.
                    getSignInfo(carId);
                }else{
                    ToastUtil.showToast(response.body().getMsg());
                }
            }
        });
    }

}
