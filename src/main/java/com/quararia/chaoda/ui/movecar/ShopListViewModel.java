/*
 * Calls made through the API go out asynchronously and come back as a BaseResponse in shopList.
 * The chosen shop is written into current by the list screen and read by any other instance.
 */
package com.quararia.chaoda.ui.movecar;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.quararia.chaoda.api.MoveCarApi;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CarShop;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * The shops that hand out move-car stickers, and the one chosen. The choice is one for the whole
 * app: the list screen and the apply form each get their own view model from Dagger, and the
 * form reads what the list chose.
 */
public class ShopListViewModel extends BaseViewModel {
    /**
     * Static, so every instance returns the same LiveData and the last choice survives for as long
     * as the process runs, even after the list screen is gone.
     */
    private static final MutableLiveData<CarShop> current = new MutableLiveData<>();
    /**
     * Public and written by CallBack once the request completes; a screen sees results only if it
     * observes it.
     */
    public MediatorLiveData<BaseResponse<List<CarShop>>> shopList = new MediatorLiveData<>();
    private MoveCarApi moveCarApi;

    @Inject
    public ShopListViewModel(Retrofit retrofit) {
        // The API is built from the injected Retrofit once per view model.
        moveCarApi = retrofit.create(MoveCarApi.class);
    }

    public MutableLiveData<CarShop> getCurrent() {
        return current;
    }

    public void getShopList() {
        // enqueue returns at once; a second call before the first answers can deliver two results
        // into shopList.
        moveCarApi.getCarShopList().enqueue(new CallBack<>(this, shopList));
    }
}
