/*
 * Links a first-time WeChat login to a phone number. Both buttons first require an 11-character
 * phone. Send-code requests an SMS code and starts a 60-second countdown; confirm needs a
 * non-empty code and calls bindWxCheckPhone. The answer arrives on bindWxCheckPhoneResult, which
 * is observed once in initView. A token in that answer is saved and leads to MainActivity; no
 * token sends the WeChat info, phone and code on to SetPwdActivity.
 */
package com.quararia.chaoda.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.WxAccessInfo;
import com.quararia.chaoda.ui.MainActivity;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.quararia.chaoda.util.RxTimer;
import com.quararia.chaoda.util.SPUtils;
import com.xh.baselibrary.model.UserContext;

import javax.inject.Inject;

/**
 * First WeChat login: binds a phone to the WeChat account. A phone that has an account logs in
 * with it; a new phone goes on to SetPwdActivity with the WeChat info, the phone and the code.
 */
public class WechatRegisterActivity extends BaseActivity {
    /**
     * This is the intent extra key for the WxAccessInfo. The launching intent must carry it, since
     * confirm reads its access token.
     */
    public static final String WX_ACCESS_INFO = "wxAccessInfo";

    @Inject
    AccountViewModel accountViewModel;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sendcode)
    TextView tvSendCode;
    private WxAccessInfo wxAccessInfo;
    private RxTimer rxTimer;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wechat_register);
        ButterKnife.bind(this);
        getDigger().inject(this);
        initTitleBar(true, true, "绑定手机号");
        // This stays null when the extra is absent; the confirm branch then dereferences it.
        wxAccessInfo = (WxAccessInfo) getIntent().getSerializableExtra(WX_ACCESS_INFO);
        // Re-enabling send-code here covers a code request that ends in an error rather than a
        // response.
        accountViewModel.getErrorLiveData().observe(this, error -> {
            showToast(error.getMessage());
            tvSendCode.setClickable(true);
        });
        accountViewModel.bindWxCheckPhoneResult.observe(this, response -> {
            if (!response.isSuccess()) {
                showToast(response.getMsg());
            } else if (response.getData() != null && response.getData().getToken() != null) {
                SPUtils.putToken(this, response.getData().getToken());
                SPUtils.put(this, "wxAutoLogin", true);
                UserContext.getInstance().setOrgToken(response.getData().getToken());
                UserContext.getInstance().setUserName(response.getData().getPhone());
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                // A successful answer without data or token continues to SetPwdActivity. The extra
                // key is the literal "wxAccessInfo", equal to WX_ACCESS_INFO, and phone and code
                // are read again from the fields.
                Intent intent = new Intent(this, SetPwdActivity.class);
                intent.putExtra("wxAccessInfo", wxAccessInfo);
                intent.putExtra("phone", etPhone.getText().toString().trim());
                intent.putExtra("smsCode", etCode.getText().toString().trim());
                startActivity(intent);
                finish();
            }
        });
    }

    @OnClick({R.id.tv_sendcode, R.id.bt_confirm})
    public void click(View view) {
        // The phone is checked before the switch, so both send-code and confirm stop on anything
        // other than 11 characters.
        String phone = etPhone.getText().toString().trim();
        if (phone.length() != 11) {
            showToast("请输入11位手机号");
            etPhone.requestFocus();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_sendcode:
                // Disabled before the request; the failure branch and the error observer turn it
                // back on, and the countdown does so when it ends.
                tvSendCode.setClickable(false);
                accountViewModel.sendBindWxSmsCode(phone).observe(this, response -> {
                    if (response.isSuccess()) {
                        startCountDown();
                    } else {
                        showToast(response.getMsg());
                        tvSendCode.setClickable(true);
                    }
                });
                break;
            case R.id.bt_confirm:
                if (etCode.getText().toString().trim().isEmpty()) {
                    showToast("请输入验证码");
                    etCode.requestFocus();
                    return;
                }
                // Nothing is observed here; the result comes through bindWxCheckPhoneResult, set
                // up in initView.
                accountViewModel.bindWxCheckPhone(wxAccessInfo.getWxMsg().getAccess_token(), phone, etCode.getText().toString().trim());
                break;
        }
    }

    /**
     * 60 s before the code can be asked for again.
     */
    private void startCountDown() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        rxTimer = new RxTimer();
        tvSendCode.setText("60s");
        rxTimer.interval(1, number -> {
            // As on the forgot-password screen, tick n shows 59 - n seconds. At n = 59 the label
            // resets and the button becomes clickable again.
            long left = 59 - number;
            if (left > 0) {
                tvSendCode.setText(left + "s");
            } else {
                rxTimer.cancel();
                tvSendCode.setText(R.string.chaoda_send_code);
                tvSendCode.setClickable(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick updates the label after destruction.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        super.onDestroy();
    }
}
