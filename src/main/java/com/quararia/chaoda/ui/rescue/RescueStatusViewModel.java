/*
 * Wraps FingertipApi, built from the injected Retrofit, and delivers two asynchronous results into
 * LiveData through CallBack: the status list and the case info. caseInfo exists from construction,
 * while rescueStatusResult is set only by getRescueStatusResult. getRescueStatus passes CallBack
 * the field's current value, so that getter must run before the request.
 */
package com.quararia.chaoda.ui.rescue;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.chaoda.RescueCaseInfo;
import com.quararia.chaoda.model.chaoda.RescueStatus;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class RescueStatusViewModel extends BaseViewModel {

    Retrofit mRetrofit;
    FingertipApi fingertipApi;
    private MediatorLiveData<BaseResponse<Page<RescueStatus>>> rescueStatusResult;
    public MediatorLiveData<BaseResponse<RescueCaseInfo>> caseInfo;


    @Inject
    public RescueStatusViewModel(Retrofit retrofit) {
        caseInfo = new MediatorLiveData<>();
        mRetrofit = retrofit;
        fingertipApi = mRetrofit.create(FingertipApi.class);
    }

    public void getRescueStatus(String ticketId){
        // Requests the ticket's status entries with the fixed arguments 1 and 100.
        fingertipApi.getRescueStatus(ticketId,1,100)
                .enqueue(new CallBack<>(
                        RescueStatusViewModel.this,rescueStatusResult));
    }

    public MediatorLiveData<BaseResponse<Page<RescueStatus>>> getRescueStatusResult() {
        return rescueStatusResult = creatLiveData(rescueStatusResult);
    }

    public void getCaseInfo(String ticketId){
        fingertipApi.getCaseInfo(ticketId)
                .enqueue(new CallBack<>(this,caseInfo));
    }

}
