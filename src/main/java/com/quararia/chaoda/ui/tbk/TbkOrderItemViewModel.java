/*
 * Loads order lists for one tab. getTbkOrders passes the current field to creatLiveData and stores
 * what it returns, and getOrders enqueues a TbkApi request whose CallBack is given that same
 * LiveData.
 */
package com.quararia.chaoda.ui.tbk;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.TbkApi;
import com.quararia.chaoda.model.tbk.TbkOrder;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class TbkOrderItemViewModel extends BaseViewModel {
    private TbkApi tbkApi;
    MediatorLiveData<BaseResponse<List<TbkOrder>>> tbkOrders;

    @Inject
    public TbkOrderItemViewModel(Retrofit retrofit) {
        tbkApi= retrofit.create(TbkApi.class);
    }

    public void getOrders(Integer status){
        // tbkOrders is assigned only in getTbkOrders, so that method must run first. The fragment
        // calls it before calling this one.
        tbkApi.getTbkOrder(status).enqueue(new CallBack<>(this, tbkOrders));
    }

    public MediatorLiveData<BaseResponse<List<TbkOrder>>> getTbkOrders() {
        return tbkOrders= creatLiveData(tbkOrders);
    }
}
