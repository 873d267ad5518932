/*
 * Wraps three maintenance requests in the same pattern. Each gets a holder through creatLiveData,
 * enqueues the FingertipApi call with a CallBack bound to this view model and that holder, and
 * returns the holder before the response arrives.
 */
package com.quararia.chaoda.ui.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.FixRecord;
import com.quararia.chaoda.model.MaintainProject;
import com.quararia.chaoda.model.MaintainSign;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class MaintainViewModel extends BaseViewModel {

    private MediatorLiveData<BaseResponse<List<FixRecord>>> fixRecord;
    private MediatorLiveData<BaseResponse<List<MaintainProject>>> maintainProject;
    private MediatorLiveData<BaseResponse<MaintainSign>> maintainSign;
    private Retrofit mRetrofit;
    FingertipApi fingertipApi;

    @Inject
    public MaintainViewModel(Retrofit retrofit) {
        this.mRetrofit = retrofit;
        fingertipApi = mRetrofit.create(FingertipApi.class);
    }

    public MediatorLiveData<BaseResponse<List<FixRecord>>> getFixRecord() {
        fixRecord = creatLiveData(fixRecord);
        // Both arguments are fixed, so every call sends the same request.
        fingertipApi.getFixRecord(1, 0).enqueue(new CallBack<>(this, fixRecord));
        return fixRecord;
    }

    public MediatorLiveData<BaseResponse<List<MaintainProject>>> getMaintainProject(long deviceId) {
        maintainProject = creatLiveData(maintainProject);
        // Keyed by device id, while getMaintainSign below is keyed by car id.
        fingertipApi.getMaintainProject(deviceId).enqueue(new CallBack<>(this, maintainProject));
        return maintainProject;
    }

    public MediatorLiveData<BaseResponse<MaintainSign>> getMaintainSign(long carId) {
        maintainSign = creatLiveData(maintainSign);
        // Each call replaces nothing but this method's own holder, so maintenance project results
        // stay untouched.
        fingertipApi.getMaintainSign(carId).enqueue(new CallBack<>(this, maintainSign));
        return maintainSign;
    }


}
