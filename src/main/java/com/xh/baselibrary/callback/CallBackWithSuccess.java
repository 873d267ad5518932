/*
 * Partial RetrofitCallback that fixes failure handling, reporting the error to the view model and
 * clearing its dialog flag. onSuccess is left to subclasses.
 */
package com.xh.baselibrary.callback;

import com.xh.baselibrary.model.RequestErrBean;

public abstract class CallBackWithSuccess<T> extends RetrofitCallback<T> {
    BaseViewModel baseViewModel;


    public CallBackWithSuccess(BaseViewModel baseViewModel) {
        this.baseViewModel = baseViewModel;
    }

    @Override
    protected void onError(RequestErrBean requestErrBean) {
        baseViewModel.getErrorLiveData().setValue(requestErrBean);
        baseViewModel.getShowDialogLiveData().setValue(false);
    }
}
