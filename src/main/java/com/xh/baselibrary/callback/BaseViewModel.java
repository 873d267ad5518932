/*
 * Base ViewModel that runs Retrofit calls and reports their outcome through LiveData.
 * loadingStatusLiveData carries page status strings, toast carries messages, and errorLiveData and
 * showDialogLiveData are fed by CallBackWithSuccess. Each helper writes results into the
 * MediatorLiveData passed in. The helpers differ in which of these outputs they touch, so pick one
 * by what the screen observes.
 */
package com.xh.baselibrary.callback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.xh.baselibrary.api.BaseApi;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.RequestErrBean;
import com.xh.baselibrary.model.vo.CustomerCarProduct;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BaseViewModel extends ViewModel {
    /**
     * Each loading and error status has a NOT_NEED_MARGIN twin, chosen when pageLoading gets
     * needMargin false. LOAD_SUCCESS has no twin and is shared.
     */
    public static final String NET_ERROR = "net_error";
    public static final String LOADING = "loading";
    public static final String LOAD_ERROR = "load_error";
    public static final String LOAD_SUCCESS = "loading_success";
    public static final String LOAD_ERROR_NOT_NEED_MARGIN = "load_error_not_need_margin";
    public static final String NET_ERROR_NOT_NEED_MARGIN = "net_error_not_need_margin";
    public static final String LOAD_NOT_NEED_MARGIN = "not_need_margin_loading";


    /**
     * Both are created here, so the null checks in the getters below return these same instances.
     */
    private MutableLiveData<RequestErrBean> errorLiveData = new MediatorLiveData<>();
    private MutableLiveData<Boolean> showDialogLiveData = new MediatorLiveData<>();
    public MediatorLiveData<String> loadingStatusLiveData = new MediatorLiveData<>();
    public MediatorLiveData<CustomerCarProduct> customerInfo = new MediatorLiveData<>();
    public MediatorLiveData<String> toast = new MediatorLiveData<>();

    /**
     * Fills customerInfo from the server. A body that is not successful leaves it unchanged, while
     * failed calls go through CallBackWithSuccess to errorLiveData and clear the dialog flag.
     */
    public void getCustomerInfo(BaseApi baseApi){
        baseApi.selectCustomerCarProduct().enqueue(new CallBackWithSuccess<BaseResponse<CustomerCarProduct>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<CustomerCarProduct>> response) {
                if(response.body().isSuccess()){
                    customerInfo.setValue(response.body().getData());
                }
            }
        });
    }

    public MutableLiveData<RequestErrBean> getErrorLiveData() {
        if (errorLiveData == null) {
            errorLiveData = new MutableLiveData<>();
        }
        return errorLiveData;
    }

    public MutableLiveData<Boolean> getShowDialogLiveData() {
        if (showDialogLiveData == null) {
            showDialogLiveData = new MutableLiveData<>();
        }
        return showDialogLiveData;
    }

    public <T> T get(Retrofit retrofit, Class<T> tClass) {
        return retrofit.create(tClass);
    }

    /**
     * Returns the given instance when non-null, otherwise a new one. Callers must store the
     * result, because reassigning the parameter never changes their field.
     */
    public <T> MediatorLiveData<T> creatLiveData(MediatorLiveData<T> mediatorLiveData) {
        if (mediatorLiveData == null) {
            mediatorLiveData = new MediatorLiveData<>();
        }
        return mediatorLiveData;
    }

    /**
     * Same rule for plain LiveData. The fallback is an anonymous subclass because LiveData is
     * abstract, and it cannot be set from outside.
     */
    public <T> LiveData<T> creatLiveData(LiveData<T> liveData) {
        if (liveData == null) {
            liveData = new LiveData<T>() {
            };
        }
        return liveData;
    }

    /**
     * Page-level load. It sets a loading status at once. A successful body then sets LOAD_SUCCESS
     * and the data; a failed body posts its message to toast and sets an error status. needMargin
     * picks within each status pair, e.g. false with a failed body gives
     * LOAD_ERROR_NOT_NEED_MARGIN.
     */
    public <T> void pageLoading(Call<BaseResponse<T>> call, MediatorLiveData<T> mediatorLiveData, boolean needMargin) {
        if (needMargin) {
            loadingStatusLiveData.setValue(LOADING);
        } else {
            loadingStatusLiveData.setValue(LOAD_NOT_NEED_MARGIN);
        }
        call.enqueue(new CallBackWithSuccess<BaseResponse<T>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<T>> response) {
                if (response.body().isSuccess()) {
                    // The status is set before the data, so status observers see success before
                    // the data observer runs.
                    loadingStatusLiveData.setValue((LOAD_SUCCESS));
                    mediatorLiveData.setValue(response.body().getData());
                } else {
                    toast.setValue(response.body().getMsg());
                    if (needMargin) {
                        loadingStatusLiveData.setValue((LOAD_ERROR));
                    } else {
                        loadingStatusLiveData.setValue((LOAD_ERROR_NOT_NEED_MARGIN));
                    }
                }
            }

            @Override
            protected void onError(RequestErrBean requestErrBean) {
                // super keeps the shared reporting: errorLiveData receives the error and the
                // dialog flag goes false, before the net error status is set.
                super.onError(requestErrBean);
                if (needMargin) {
                    loadingStatusLiveData.setValue((NET_ERROR));
                } else {
                    loadingStatusLiveData.setValue((NET_ERROR_NOT_NEED_MARGIN));
                }
            }
        });
    }

    /**
     * Hands over the whole body with no success check, and sets data before LOAD_SUCCESS. Failures
     * set NET_ERROR only, leaving errorLiveData and toast untouched.
     */
    public <T> void dealWithPageLoading(Call<T> call, MediatorLiveData<T> mediatorLiveData) {
        loadingStatusLiveData.setValue(LOADING);
        call.enqueue(new RetrofitCallback<T>() {
            @Override
            protected void onError(RequestErrBean requestErrBean) {
                loadingStatusLiveData.setValue(NET_ERROR);
            }

            @Override
            protected void onSuccess(Response<T> response) {
                mediatorLiveData.setValue(response.body());
                loadingStatusLiveData.setValue((LOAD_SUCCESS));
            }
        });
    }

    /**
     * Sets no status or dialog flag. Both failed calls and bodies that are not successful end as a
     * toast message.
     */
    public <T> void normalDeal(Call<BaseResponse<T>> call, MediatorLiveData<T> mediatorLiveData) {
        call.enqueue(new RetrofitCallback<BaseResponse<T>>() {
            @Override
            protected void onError(RequestErrBean requestErrBean) {
                toast.setValue(requestErrBean.getMessage());
            }

            @Override
            protected void onSuccess(Response<BaseResponse<T>> response) {
                if (response.body().isSuccess()) {
                    mediatorLiveData.setValue(response.body().getData());
                } else {
                    toast.setValue(response.body().getMsg());
                }
            }
        });
    }

    /**
     * Raises the dialog flag for the length of the call and clears it on both outcomes, before
     * posting data or a toast.
     */
    public <T> void dealWithLoading(Call<BaseResponse<T>> call, MediatorLiveData<T> mediatorLiveData) {
        showDialogLiveData.setValue(true);
        call.enqueue(new RetrofitCallback<BaseResponse<T>>() {
            @Override
            protected void onError(RequestErrBean requestErrBean) {
                showDialogLiveData.setValue(false);
                toast.setValue(requestErrBean.getMessage());
            }

            @Override
            protected void onSuccess(Response<BaseResponse<T>> response) {
                showDialogLiveData.setValue(false);
                if (response.body().isSuccess()) {
                    mediatorLiveData.setValue(response.body().getData());
                } else {
                    toast.setValue(response.body().getMsg());
                }
            }
        });
    }
}
