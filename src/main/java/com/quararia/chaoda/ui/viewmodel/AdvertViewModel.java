/*
 * Reports an advert tap to the server through FingertipApi and publishes the answer in
 * adClickResult, which screens observe instead of a return value.
 */
package com.quararia.chaoda.ui.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Reports taps on the splash advert.
 */
public class AdvertViewModel extends BaseViewModel {
    /**
     * Created with the view model and handed to every CallBack, so the answers of all clicks land
     * in this one LiveData.
     */
    public MediatorLiveData<BaseResponse<String>> adClickResult = new MediatorLiveData<>();
    private FingertipApi fingertipApi;

    @Inject
    public AdvertViewModel(Retrofit retrofit) {
        fingertipApi = retrofit.create(FingertipApi.class);
    }

    public void adClick(int id) {
        // enqueue returns at once; the answer arrives later through CallBack.
        fingertipApi.clickAdvert(id).enqueue(new CallBack<>(this, adClickResult));
    }
}
