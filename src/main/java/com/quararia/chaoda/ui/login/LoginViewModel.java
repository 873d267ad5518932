package com.quararia.chaoda.ui.login;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.WxAccessInfo;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import javax.inject.Inject;

/**
 * Login with phone and password, or with a WeChat auth code.
 */
public class LoginViewModel extends BaseViewModel {
    public static final int THIRD_TYPE_WX = 1;
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * The token of a successful login; a refused one is told through toast.
     */
    public MediatorLiveData<String> loginResult = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<WxAccessInfo>> wxLoginResult = new MediatorLiveData<>();
    private FingertipApi fingertipApi;

    @Inject
    public LoginViewModel(FingertipApi fingertipApi) {
        this.fingertipApi = fingertipApi;
    }

    public void login(String name, String pwd) {
        dealWithLoading(fingertipApi.login(name, pwd), loginResult);
    }

    /**
     * Code 15 in the answer means the WeChat account has no phone bound yet.
     */
    public void wxCodeLogin(String code) {
        fingertipApi.thirdCodeLoginLogin(code, THIRD_TYPE_WX, WX_APP_ID).enqueue(new CallBack<>(this, wxLoginResult));
    }
}
