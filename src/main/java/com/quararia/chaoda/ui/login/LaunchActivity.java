/*
 * Reads the saved account, password and token, then either restores a WeChat session or signs in
 * again. pending counts the outstanding answers, so toSplash runs once the advert fetch and any
 * sign-in have both replied; an error from the view model skips the wait. toSplash starts the car
 * load only when a token is set, then replaces this activity with AdvertActivity.
 */
package com.quararia.chaoda.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quararia.chaoda.digger.DaggerAppComponent;
import com.quararia.chaoda.model.CrmAd;
import com.quararia.chaoda.ui.AdvertActivity;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.SPUtils;
import com.xh.baselibrary.model.UserContext;

import java.util.List;

import javax.inject.Inject;

/**
 * The launcher, also started by push taps (the push itself waits as a sticky event for
 * MainActivity). It takes up the saved login, keeps an advert for the splash, starts loading the
 * user's car and hands over to the splash advert.
 */
public class LaunchActivity extends AppCompatActivity {
    @Inject
    MainViewModel mainViewModel;
    /**
     * The answers the splash waits for: the adverts, and the sign-in with the saved account.
     */
    private int pending = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject first, because mainViewModel is used just below.
        DaggerAppComponent.builder().build().inject(this);
        String account = (String) SPUtils.get(this, "account", "");
        String pwd = SPUtils.getPwd(this);
        String token = (String) SPUtils.get(this, "token", "");
        // A WeChat login keeps no password: its saved token stands until logout turns wxAutoLogin
        // off or the server refuses it.
        if (UserContext.getInstance().getOrgToken() == null && TextUtils.isEmpty(pwd)
                && (boolean) SPUtils.get(this, "wxAutoLogin", false) && !TextUtils.isEmpty(token)) {
            UserContext.getInstance().setOrgToken(token);
            UserContext.getInstance().setUserName(account);
        }
        // A failed request leaves the rest to the splash and the login screen.
        mainViewModel.getErrorLiveData().observe(this, error -> toSplash());
        mainViewModel.getCrmAd().observe(this, response -> {
            if (response.isSuccess()) {
                keepSplashAd(response.getData());
            }
            answered();
        });
        // Skipped when a token is already set, including one just restored by the WeChat branch
        // above.
        if (UserContext.getInstance().getOrgToken() == null && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            pending++;
            mainViewModel.login(account, pwd).observe(this, response -> {
                if (response == null) {
                    return;
                }
                if (response.isSuccess()) {
                    // The token is saved and put into UserContext before answered(), so toSplash
                    // sees it and starts the car load.
                    SPUtils.putToken(this, response.getData());
                    UserContext.getInstance().setOrgToken(response.getData());
                    UserContext.getInstance().setUserName(account);
                }
                answered();
            });
        }
    }

    /**
     * The first advert's image, id and link, where the splash reads them; none clears them.
     */
    private void keepSplashAd(List<CrmAd> ads) {
        CrmAd ad = ads == null || ads.isEmpty() ? new CrmAd() : ads.get(0);
        // A null image or link is stored as an empty string, so the splash always reads a string.
        SPUtils.put(this, "adLogin", ad.getPic() == null ? "" : ad.getPic());
        SPUtils.put(this, "adLoginId", ad.getId());
        SPUtils.put(this, "adLoginLink", ad.getLink() == null ? "" : ad.getLink());
    }

    private void answered() {
        // Pre-decrement: only the call that brings the count to zero opens the splash.
        if (--pending == 0) {
            toSplash();
        }
    }

    private void toSplash() {
        // Both the error observer and answered() can reach this point; once finish() has run, any
        // later call returns here.
        if (isFinishing()) {
            return;
        }
        if (UserContext.getInstance().getOrgToken() != null) {
            mainViewModel.getCustomerCarProduct(true);
        }
        startActivity(new Intent(this, AdvertActivity.class));
        // No transition animation, so the advert screen follows without a visible switch.
        overridePendingTransition(0, 0);
        finish();
    }
}
