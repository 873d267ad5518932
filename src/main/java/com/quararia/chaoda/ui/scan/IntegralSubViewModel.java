/*
 * Sends one offline points consumption through StoreApi and publishes the response in
 * consumeResult, which IntegralSubFragment observes to show a toast and leave.
 */
package com.quararia.chaoda.ui.scan;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.StoreApi;
import com.quararia.chaoda.model.integral.OfflineConsumeIntegral;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Spends points at a shop's counter, whose code was scanned.
 */
public class IntegralSubViewModel extends BaseViewModel {
    /**
     * One LiveData serves all calls; each consume call's outcome lands here.
     */
    public MediatorLiveData<BaseResponse<Object>> consumeResult = new MediatorLiveData<>();
    private StoreApi storeApi;

    @Inject
    public IntegralSubViewModel(Retrofit retrofit) {
        storeApi = retrofit.create(StoreApi.class);
    }

    public void consume(OfflineConsumeIntegral consume) {
        // enqueue returns at once; the outcome reaches consumeResult through the CallBack, not
        // through a return value.
        storeApi.offlineConsumeIntegral(consume).enqueue(new CallBack<>(this, consumeResult));
    }
}
