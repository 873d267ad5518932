/*
 * Splash screen showing an advert image whose URL, id and link are read from SPUtils preferences.
 * A countdown started in onResume updates the skip button on each tick. After five ticks it leaves
 * for MainActivity when an org token is present, or LoginActivity otherwise; the skip button does
 * the same at once. Tapping the image reports the click, stops the countdown and opens the advert
 * link in WebViewActivity.
 */
package com.quararia.chaoda.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.ui.login.LoginActivity;
import com.quararia.chaoda.ui.viewmodel.AdvertViewModel;
import com.quararia.chaoda.util.RxTimer;
import com.quararia.chaoda.util.SPUtils;
import com.xh.baselibrary.model.UserContext;

import ezy.ui.view.RoundButton;

import javax.inject.Inject;

import qiu.niorgai.StatusBarCompat;

/**
 * 开屏页
 */
public class AdvertActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.btn_num)
    RoundButton rb;
    @Inject
    AdvertViewModel advertViewModel;
    RxTimer rxTimer;
    /**
     * Ticks counted so far; onResume does not reset it, so a restarted countdown resumes from this
     * count.
     */
    private int num;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_advert);
        StatusBarCompat.translucentStatusBar(this, true);
        ButterKnife.bind(this);
        getDigger().inject(this);
        String adLogin = (String) SPUtils.get(this, "adLogin", "");
        Glide.with(this)
                .load(adLogin)
                .into(iv);
        rb.setOnClickListener(view -> {
            rxTimer.cancel();
            Intent intent = UserContext.getInstance().getOrgToken() != null
                    ? new Intent(this, MainActivity.class)
                    : new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });

        iv.setOnClickListener(view -> {
            int adLoginId = (int) SPUtils.get(this, "adLoginId", 0);
            advertViewModel.adClick(adLoginId);
            // Stopping the timer keeps the countdown from navigating away while the web page is
            // open; the activity stays in the back stack, and onResume restarts the countdown on
            // return.
            rxTimer.cancel();
            String adLoginLink = (String) SPUtils.get(this, "adLoginLink", "");
            WebViewActivity.startActivity(this, adLoginLink);
        });

    }

    @Override
    protected void onResume() {
        //5秒后跳转
        rb.setVisibility(View.VISIBLE);
        // Cancels any earlier timer so repeated resumes never leave two countdowns running.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        rxTimer = new RxTimer();
        rxTimer.interval(1L, number -> {
            // The label is set before the increment, so ticks show 5, 4, 3, 2, 1; on the fifth
            // tick num reaches 5 and navigation happens.
            rb.setText("跳过" + (5 - num));
            num++;
            if (num == 5) {
                Intent intent = UserContext.getInstance().getOrgToken() != null
                        ? new Intent(this, MainActivity.class)
                        : new Intent(this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callback cannot start an activity after this one is destroyed.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        super.onDestroy();
    }
}
