/*
 * Backs the profile tab: three MediatorLiveData fields, which TabMineFragment observes, receive
 * the results of Retrofit calls for member projects, mall order counts and the shop recommend
 * setting. It also writes and updates order read state through the database's
 * tbkOrderReadStateDao. The request methods only enqueue calls; results land in the LiveData
 * later, and checkShopRecommendSetUp chains two calls, the second needing the first one's shop id.
 */
package com.quararia.chaoda.ui.tab;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.api.Mall;
import com.quararia.chaoda.api.MemberApi;
import com.quararia.chaoda.db.AppDatabase;
import com.quararia.chaoda.db.TbTbkOrderReadState;
import com.quararia.chaoda.model.MemberProject;
import com.quararia.chaoda.model.mall.OrderCount;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.callback.CallBackWithSuccess;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CarShop;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TabMineViewModel extends BaseViewModel {
    MemberApi memberApi;
    Mall mallApi;
    FingertipApi fingertipApi;
    public MediatorLiveData<List<MemberProject>> myMemberProject = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<OrderCount>> orderCount = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> shopRecommendSetUp = new MediatorLiveData<>();
    AppDatabase appDatabase;
    Disposable mDisposable;

    /**
     * Builds the three API interfaces once from the injected Retrofit instance; every request
     * method uses these.
     */
    @Inject
    public TabMineViewModel(Retrofit retrofit,AppDatabase appDatabase) {
        this.appDatabase = appDatabase;
        memberApi = retrofit.create(MemberApi.class);
        mallApi = retrofit.create(Mall.class);
        fingertipApi = retrofit.create(FingertipApi.class);
    }


    /**
     * Any exception thrown by the insert is caught here and not rethrown to the caller.
     */
    public void insert(TbTbkOrderReadState dd) {
        try{
            appDatabase.tbkOrderReadStateDao().insertSingle(dd);
        }catch (Exception e){

        }
    }

    /**
     * Two-step request: first the car shop is fetched. Only a successful response with non-null
     * data leads to checkShopHasSetup with that shop's id, and only a successful second response
     * sets shopRecommendSetUp. In every other case the LiveData keeps its earlier value.
     */
    public void checkShopRecommendSetUp(){
        fingertipApi.getCarShop().enqueue(new CallBackWithSuccess<BaseResponse<CarShop>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<CarShop>> response) {
                if(response.body().isSuccess()){
                    if(response.body().getData() != null){
                        fingertipApi.checkShopHasSetup(response.body().getData().getId()).enqueue(new CallBackWithSuccess<BaseResponse<Boolean>>(TabMineViewModel.this) {
                            @Override
                            protected void onSuccess(Response<BaseResponse<Boolean>> response) {
                                if(response.body().isSuccess()){
                                    shopRecommendSetUp.setValue(response.body().getData());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public void getOrderCount(String token){
        // The response reaches the fragment through the orderCount LiveData handed to CallBack.
        mallApi.getOrderCount(token).enqueue(new CallBack<BaseResponse<OrderCount>>(this,orderCount));
    }

    /**
     * Type 0 marks all read states for the order; any other type marks only that type.
     */
    public void read(int type,String order) {
        if(type == 0){
            appDatabase.tbkOrderReadStateDao().readAll(order);
        } else {
            appDatabase.tbkOrderReadStateDao().readBytype(type,order);
        }
    }

    public void getMemberProject(long carId) {
        // Results reach myMemberProject through normalDeal in BaseViewModel.
        normalDeal(memberApi.getMyMemberProject(carId), myMemberProject);
    }

    @Override
    protected void onCleared() {
        // mDisposable is disposed only if set, before the parent's cleanup.
        if(mDisposable != null){
            mDisposable.dispose();
        }
        super.onCleared();
    }
}
