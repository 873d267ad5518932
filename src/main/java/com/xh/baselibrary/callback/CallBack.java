/*
 * Retrofit callback that dismisses the shared loading dialog on either outcome. It then posts the
 * body to the given LiveData on success, or the error bean to the view model's errorLiveData on
 * failure. The body is passed on whatever its own success field says.
 */
package com.xh.baselibrary.callback;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.commonui.DialogHelper;
import com.xh.baselibrary.model.RequestErrBean;

import retrofit2.Response;

public class CallBack<T> extends RetrofitCallback<T> {
    BaseViewModel baseViewModel;
    MediatorLiveData<T> mediatorLiveData;

    public CallBack(BaseViewModel baseViewModel, MediatorLiveData<T> mediatorLiveData) {
        this.baseViewModel = baseViewModel;
        this.mediatorLiveData = mediatorLiveData;
    }

    @Override
    protected void onError(RequestErrBean requestErrBean) {
        DialogHelper.getInstance().dismissLoading();
        baseViewModel.getErrorLiveData().setValue(requestErrBean);
    }

    @Override
    protected void onSuccess(Response<T> response) {
        DialogHelper.getInstance().dismissLoading();
        mediatorLiveData.setValue(response.body());
    }
}
