/*
 * Loads the mall order count into orderCount. On the first call it converts the user's token from
 * UserContext into a mall token, and it keeps that token in mMallToken for later calls on this
 * instance.
 */
package com.quararia.chaoda.ui.tab;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.Mall;
import com.quararia.chaoda.model.mall.MallToken;
import com.quararia.chaoda.model.mall.OrderCount;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.callback.CallBackWithSuccess;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.UserContext;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TabMainViewModel extends BaseViewModel {
    public MediatorLiveData<BaseResponse<OrderCount>> orderCount = new MediatorLiveData<>();
    public Mall mall;


    @Inject
    public TabMainViewModel(Retrofit retrofit) {
        mall = retrofit.create(Mall.class);
    }

    public String mMallToken;

    public void getOrderCount() {
        // Once a token is held the conversion is skipped. The token is kept per view model and is
        // not written to UserContext.
        if (mMallToken != null)
            mall.getOrderCount(mMallToken).enqueue(new CallBack<>(this, orderCount));
        else
            mall.convertToken(UserContext.getInstance().getSwzToken()).enqueue(new CallBackWithSuccess<BaseResponse<MallToken>>(this) {
                @Override
                protected void onSuccess(Response<BaseResponse<MallToken>> response) {
                    // A failed conversion leaves mMallToken null, so the next call tries the
                    // conversion again.
                    if (response.body().isSuccess()) {
                        mMallToken = response.body().getData().get();
                        mall.getOrderCount(mMallToken).enqueue(new CallBack<>(TabMainViewModel.this, orderCount));
                    }
                }
            });
    }

}
