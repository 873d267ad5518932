/*
 * Holds a MoveCarApi created from the injected Retrofit, and adds no requests or LiveData of its
 * own.
 */
package com.quararia.chaoda.ui.movecar;

import com.quararia.chaoda.api.MoveCarApi;
import com.xh.baselibrary.callback.BaseViewModel;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ApplyRecordViewModel extends BaseViewModel {
    MoveCarApi moveCarApi;

    @Inject
    public ApplyRecordViewModel(Retrofit retrofit) {
        this.moveCarApi = retrofit.create(MoveCarApi.class);
    }
}
