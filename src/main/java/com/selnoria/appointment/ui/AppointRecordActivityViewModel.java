/*
 * Loads pages of appointment records for a car through a Retrofit service and publishes each
 * successful page in appointRecord. A response whose body reports failure puts its message into
 * the toast value. The onError path runs the base handling and then the caller's callback.
 */
package com.selnoria.appointment.ui;

import androidx.lifecycle.MediatorLiveData;

import com.selnoria.appointment.api.AppointApi;
import com.selnoria.appointment.model.AppointRecord;
import com.xh.baselibrary.api.BaseApi;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBackWithSuccess;
import com.xh.baselibrary.callback.OnErrorCallBack;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;
import com.xh.baselibrary.model.RequestErrBean;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class AppointRecordActivityViewModel extends BaseViewModel {
    AppointApi appointApi;
    public BaseApi baseApi;
    public MediatorLiveData<Page<AppointRecord>> appointRecord = new MediatorLiveData<>();

    @Inject
    public AppointRecordActivityViewModel(Retrofit retrofit) {
        // Both services come from the injected Retrofit. baseApi is public so the activity can
        // pass it to getCustomerInfo.
        appointApi = retrofit.create(AppointApi.class);
        baseApi = retrofit.create(BaseApi.class);
    }

    public void getAppointRecord(Long carId, Long page, OnErrorCallBack onErrorCallBack) {
        // Requests the given page asynchronously with a fixed page size of 15. The page number is
        // passed through unchanged, and the activity uses 1 for a fresh load.
        appointApi.getAppointRecord(carId, page, 15).enqueue(new CallBackWithSuccess<BaseResponse<Page<AppointRecord>>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<Page<AppointRecord>>> response) {
                if (response.body().isSuccess()) {
                    appointRecord.setValue(response.body().getData());
                } else {
                    toast.setValue(response.body().getMsg());
                }
            }

            @Override
            protected void onError(RequestErrBean bean) {
                super.onError(bean);
                onErrorCallBack.onError(bean);
            }
        });
    }

}
