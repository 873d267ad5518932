/*
 * Sends a rescue evaluation through FingertipApi and exposes the server's reply as a
 * MediatorLiveData that the evaluation screen observes.
 */
package com.quararia.chaoda.ui.rescue;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.chaoda.RescueEvaluate;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class OrderEvaluateViewModel extends BaseViewModel {

    Retrofit mRetrofit;
    FingertipApi fingertipApi;

    @Inject
    public OrderEvaluateViewModel(Retrofit retrofit) {
        this.mRetrofit = retrofit;
        fingertipApi = mRetrofit.create(FingertipApi.class);
    }

    public void evaluate(RescueEvaluate evaluate){
        // The callback receives the current evaluateResult field, so getEvaluateResult must run
        // first or the reply has no LiveData to land in.
        fingertipApi.evaluateRescueOrder(evaluate).enqueue(new CallBack<>(this, evaluateResult));
    }

    MediatorLiveData<BaseResponse<Object>> evaluateResult;

    public MediatorLiveData<BaseResponse<Object>> getEvaluateResult(){
        evaluateResult = creatLiveData(evaluateResult);
        // Resetting to null on each call means a new observer first receives null rather than the
        // previous reply. setValue must run on the main thread.
        evaluateResult.setValue(null);
        return evaluateResult;
    }

}
