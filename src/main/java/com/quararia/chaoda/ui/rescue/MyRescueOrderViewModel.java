/*
 * Loads the user's rescue orders page by page through FingertipApi and publishes each response
 * into a single MediatorLiveData, and it also stores a total count for callers.
 * getRescueOrderListResult should run before getRescueOrderList, because the callback receives
 * whatever the field holds at the moment the request is queued.
 */
package com.quararia.chaoda.ui.rescue;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.chaoda.RescueOrder;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class MyRescueOrderViewModel extends BaseViewModel {


    int pageNo = 1;
    int pageSize = 15;
    Retrofit mRetrofit;
    FingertipApi fingertipApi;

    @Inject
    public MyRescueOrderViewModel(Retrofit retrofit) {
        this.mRetrofit = retrofit;
        fingertipApi = mRetrofit.create(FingertipApi.class);
    }

    /**
     * A refresh resets to page 1, and any other call advances the page first. For example, after a
     * refresh, two load-more calls request pages 2 and then 3, each of 15 items.
     */
    public void getRescueOrderList(boolean isRefresh){
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        fingertipApi.getRescueOrder(pageNo, pageSize).enqueue(new CallBack<>(this, rescueOrderListResult));
    }

    private MediatorLiveData<BaseResponse<Page<RescueOrder>>> rescueOrderListResult;

    public MediatorLiveData<BaseResponse<Page<RescueOrder>>> getRescueOrderListResult() {
        rescueOrderListResult = creatLiveData(rescueOrderListResult);
        return rescueOrderListResult;
    }

    long total=0;

    public void setTotal(long total) {
        this.total = total;
    }

    public long getTotal(){
        return this.total;
    }


}
