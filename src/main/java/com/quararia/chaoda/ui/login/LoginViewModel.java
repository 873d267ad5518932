/*
 * Sends a phone-and-password login through FingertipApi and publishes the outcome through
 * loginResult, which LoginActivity observes.
 */
package com.quararia.chaoda.ui.login;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.xh.baselibrary.callback.BaseViewModel;

import javax.inject.Inject;

/**
 * Login with phone and password.
 */
public class LoginViewModel extends BaseViewModel {
    /**
     * The token of a successful login; a refused one is told through toast.
     */
    public MediatorLiveData<String> loginResult = new MediatorLiveData<>();
    private FingertipApi fingertipApi;

    @Inject
    public LoginViewModel(FingertipApi fingertipApi) {
        this.fingertipApi = fingertipApi;
    }

    public void login(String name, String pwd) {
        // dealWithLoading, from BaseViewModel, is given the API call and the LiveData to fill.
        dealWithLoading(fingertipApi.login(name, pwd), loginResult);
    }
}
