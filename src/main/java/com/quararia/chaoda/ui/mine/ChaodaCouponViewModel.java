/*
 * Fetches member data from MemberApi. Each method enqueues one asynchronous request and gives
 * CallBack this view model together with the LiveData that observers such as ChaodaCouponFragment
 * watch for the result.
 */
package com.quararia.chaoda.ui.mine;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.MemberApi;
import com.quararia.chaoda.model.chaoda.MemberOrder;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * The car-club benefits: the member orders of a phone and the coupons of one order.
 */
public class ChaodaCouponViewModel extends BaseViewModel {
    /**
     * Public so fragments can observe it directly.
     */
    public MediatorLiveData<BaseResponse<List<MemberOrder>>> memberOrders = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<MemberOrder>> productCoupon = new MediatorLiveData<>();
    private MemberApi memberApi;

    @Inject
    public ChaodaCouponViewModel(Retrofit retrofit) {
        memberApi = retrofit.create(MemberApi.class);
    }

    public void getMemberOrderList(String mobile) {
        // Calling again starts a new request without cancelling one still in flight.
        memberApi.getMemberOrderList(mobile).enqueue(new CallBack<>(this, memberOrders));
    }

    public void getProductCoupon(long id) {
        memberApi.getProductCoupon(id).enqueue(new CallBack<>(this, productCoupon));
    }
}
