/*
 * Resets a forgotten password from one screen in two steps. The send-code button checks for an
 * 11-character phone, disables itself and asks the view model for an SMS code. Success starts a
 * 60-second countdown in the button's label; a failed response or an error LiveData event
 * re-enables the button. The confirm button runs Saripaar over phone, code and both passwords in
 * @Order sequence, then calls forgetPwd, and success closes the screen.
 */
package com.quararia.chaoda.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.quararia.chaoda.util.RxTimer;

import java.util.List;

import javax.inject.Inject;

/**
 * Resets a forgotten password with an SMS code sent to the account's phone.
 */
public class FindPwdActivity extends BaseActivity implements Validator.ValidationListener {
    @Inject
    AccountViewModel accountViewModel;
    @BindView(R.id.et_phone)
    @Length(min = 11, max = 11, message = "请输入11位手机号")
    @Order(1)
    EditText etPhone;
    @BindView(R.id.et_code)
    @NotEmpty(message = "请输入验证码")
    @Order(2)
    EditText etCode;
    /**
     * This is the same rule as the change-password screen: a digit, an uppercase and a lowercase
     * letter, and 8 to 30 characters.
     */
    @BindView(R.id.et_newPwd)
    @Password(min = 8, message = "请输入8位以上密码")
    @Pattern(regex = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{8,30}$", message = "密码中必须同时包含数字、大小写字母，同时不能有其他字符")
    @Order(3)
    EditText etNewPwd;
    @BindView(R.id.et_newPwdAgain)
    @ConfirmPassword(message = "两次密码输入不一致")
    @Order(4)
    EditText etNewPwdAgain;
    /**
     * This view is also the send-code button. Its clickable flag keeps a second code request from
     * starting while one request or countdown is active.
     */
    @BindView(R.id.tv_sendcode)
    TextView tvSendCode;
    Validator mValidator;
    private RxTimer rxTimer;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
        getDigger().inject(this);
        initTitleBar(true, true, "忘记密码");
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        // Re-enabling here covers a code request that ends with an error rather than a response,
        // which would otherwise leave the button disabled.
        accountViewModel.getErrorLiveData().observe(this, error -> {
            showToast(error.getMessage());
            tvSendCode.setClickable(true);
        });
    }

    @OnClick({R.id.tv_sendcode, R.id.bt_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_sendcode:
                // This check runs apart from the Validator, so a code can be requested before the
                // code and password fields are filled.
                if (etPhone.getText().toString().trim().length() != 11) {
                    showToast("请输入11位手机号");
                    etPhone.requestFocus();
                    return;
                }
                // The button is disabled before the request so repeated taps cannot send several
                // codes. Each path below either starts the countdown or turns the button back on.
                tvSendCode.setClickable(false);
                accountViewModel.sendForgetPwdSmsCode(etPhone.getText().toString().trim()).observe(this, response -> {
                    if (response.isSuccess()) {
                        startCountDown(tvSendCode);
                    } else {
                        showToast(response.getMsg());
                        tvSendCode.setClickable(true);
                    }
                });
                break;
            case R.id.bt_confirm:
                mValidator.validate();
                break;
        }
    }

    /**
     * 60 s before the code can be asked for again.
     */
    private void startCountDown(TextView tv) {
        // A running timer is cancelled first so two countdowns never write to the same label.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        rxTimer = new RxTimer();
        tv.setText("60s");
        rxTimer.interval(1, number -> {
            // Tick n shows 59 - n seconds after the initial "60s". For example, n = 0 shows "59s"
            // and n = 58 shows "1s"; at n = 59 the label is restored and the button becomes
            // clickable again.
            long left = 59 - number;
            if (left > 0) {
                tv.setText(left + "s");
            } else {
                rxTimer.cancel();
                tv.setText(R.string.chaoda_send_code);
                tv.setClickable(true);
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        // The call's result is observed here, and it closes the screen only on success; a failure
        // keeps the typed values for another try.
        accountViewModel.forgetPwd(etPhone.getText().toString().trim(), etNewPwd.getText().toString().trim(),
                etCode.getText().toString().trim()).observe(this, response -> {
            if (response.isSuccess()) {
                showToast("密码已重置,请重新登录");
                finish();
            } else {
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // As on the other password screens, only the first error is marked and focused.
        for (ValidationError error : errors) {
            View view = error.getView();
            if (view instanceof EditText) {
                ((EditText) view).setError(error.getCollatedErrorMessage(this));
                view.requestFocus();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks from writing to the label after the screen is gone.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        super.onDestroy();
    }
}
