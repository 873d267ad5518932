/*
 * Loads a car's functions, grouped under names, through a Retrofit MemberApi and exposes the
 * response as LiveData.
 */
package com.quararia.chaoda.ui.tab;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.MemberApi;
import com.quararia.chaoda.model.MemberFunction;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class MoreFunctionViewModel extends BaseViewModel {

    private MediatorLiveData<BaseResponse<Map<String, List<MemberFunction>>>> memberFunctionMap;

    private MemberApi memberApi;

    @Inject
    public MoreFunctionViewModel(Retrofit retrofit){
        this.memberApi= retrofit.create(MemberApi.class);
    }

    /**
     * The response is delivered into the memberFunctionMap field through CallBack.
     * getMemberFunctionMap must therefore have been called first to create that LiveData, and the
     * fragment does this before any car id is known.
     */
    public void getMemberFunction(long carId){
        memberApi.getGroupFunction(carId).enqueue(new CallBack<>(this, memberFunctionMap));
    }

    public MediatorLiveData<BaseResponse<Map<String,List<MemberFunction>>>> getMemberFunctionMap() {
        return memberFunctionMap = creatLiveData(memberFunctionMap);
    }

}
