package com.quararia.chaoda.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quararia.chaoda.digger.DaggerAppComponent;
import com.quararia.chaoda.ui.AdvertActivity;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.SPUtils;
import com.xh.baselibrary.model.UserContext;

import javax.inject.Inject;

/**
 * The launcher, also started by push taps (the push itself waits as a sticky event for
 * MainActivity). It restores the saved login, starts loading the user's car while the splash
 * shows, and hands over to the splash advert.
 */
public class LaunchActivity extends AppCompatActivity {
    @Inject
    MainViewModel mainViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerAppComponent.builder().build().inject(this);
        // The token and account saved at login; the saved token stands until the server refuses it.
        String token = (String) SPUtils.get(this, "token", "");
        if (UserContext.getInstance().getOrgToken() == null && !TextUtils.isEmpty(token)) {
            UserContext.getInstance().setOrgToken(token);
            UserContext.getInstance().setUserName((String) SPUtils.get(this, "account", ""));
        }
        if (UserContext.getInstance().getOrgToken() != null) {
            mainViewModel.getCustomerCarProduct(true);
        }
        startActivity(new Intent(this, AdvertActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
