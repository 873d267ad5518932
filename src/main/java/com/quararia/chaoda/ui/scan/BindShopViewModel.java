/*
 * Sends the bind request for a scanned account manager's sysUserId through FingertipApi and
 * publishes the response in bindResult, which the screen observes.
 */
package com.quararia.chaoda.ui.scan;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Binds the user to the shop account manager whose code was scanned.
 */
public class BindShopViewModel extends BaseViewModel {
    /**
     * One LiveData serves every bind call, so observers see each call's outcome in turn through
     * the same field.
     */
    public MediatorLiveData<BaseResponse<String>> bindResult = new MediatorLiveData<>();
    private FingertipApi fingertipApi;

    @Inject
    public BindShopViewModel(Retrofit retrofit) {
        // Retrofit builds the FingertipApi implementation once for each view model.
        fingertipApi = retrofit.create(FingertipApi.class);
    }

    public void bindShop(Long sysUserId) {
        // enqueue runs the request asynchronously and returns at once; the outcome reaches
        // bindResult through the CallBack built on this view model, not through a return value.
        fingertipApi.bindShopAndAmUser(sysUserId).enqueue(new CallBack<>(this, bindResult));
    }
}
