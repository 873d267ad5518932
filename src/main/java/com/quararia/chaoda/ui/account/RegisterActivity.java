/*
 * Drives the phone sign-up screen: it requests an SMS code, runs a countdown on the send link,
 * validates the form with Saripaar annotations and submits the registration through
 * AccountViewModel. Clicks arrive in onClick, which either requests a code, answered by
 * smsCodeObserver, or, once the agreement box is ticked, starts validation. The validator then
 * calls onValidationSucceeded, whose register call is answered by registerSmsCode, or
 * onValidationFailed. The countdown's Disposable is the one piece of state kept between calls, and
 * it is released on completion and in onDestroy.
 */
package com.quararia.chaoda.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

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
import com.quararia.chaoda.ui.ReadMeActivity;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.xh.baselibrary.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import qiu.niorgai.StatusBarCompat;

public class RegisterActivity extends BaseActivity implements Validator.ValidationListener {

    @BindView(R.id.et_phone)
    @Length(min = 11, max = 11, message = "请输入11位手机号")
    @Order(1)
    EditText etPhone;
    @BindView(R.id.et_code)
    @NotEmpty(message = "请输入验证码")
    @Order(2)
    EditText etCode;
    /**
     * Needs at least 8 characters, and the pattern needs at least one digit, one uppercase and one
     * lowercase letter in a 6 to 30 character string; Abcdefg1 passes both, abcdefg1 fails the
     * pattern for lack of an uppercase letter.
     */
    @BindView(R.id.et_password)
    @Password(min = 8, message = "请输入8位以上密码")
    @Pattern(regex = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{6,30}$", message = "密码中必须同时包含数字、大小写字母，同时不能有其他字符")
    @Order(3)
    EditText etPassword;
    @BindView(R.id.et_passwordAgain)
    @ConfirmPassword(message = "两次密码输入不一致")
    @Order(4)
    EditText etPasswordAgain;
    @BindView(R.id.bt_register)
    Button btRegister;
    @Inject
    AccountViewModel accountViewModel;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.tv_sendcode)
    TextView tvSendCode;
    /**
     * Holds the running countdown subscription; set in onSubscribe and disposed by closeTimer.
     */
    private Disposable mDisposable;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    Validator mValidator;
    @BindView(R.id.back)
    TextView back;

    /**
     * On success starts a 60 second countdown; on failure shows the server message and makes the
     * send link clickable again, since onClick disables it before each request.
     */
    Observer<BaseResponse<String>> smsCodeObserver = new Observer<BaseResponse<String>>() {
        @Override
        public void onChanged(BaseResponse<String> stringBaseResponse) {
            if (stringBaseResponse.isSuccess()) {
                startTimer(60);
            } else {
                showToast(stringBaseResponse.getMsg());
                tvSendCode.setClickable(true);
            }
        }
    };

    /**
     * Receives the result of the register call: success toasts and closes the screen, failure
     * shows the server message and leaves the form as it is.
     */
    Observer<BaseResponse> registerSmsCode = response -> {
        if (response.isSuccess()) {
            showToast("注册成功");
            finish();
        } else {
            showToast(response.getMsg());
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the annotated views can be found, and injection
        // must happen before any click reaches accountViewModel.
        ButterKnife.bind(this);

        getDigger().inject(this);

        // The validator reads this activity's annotated fields and reports back through the two
        // ValidationListener methods below.
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        StatusBarCompat.translucentStatusBar(this, true);
        changeStatusBarTextColor(true);
    }

    /**
     * 发送验证码时间
     */
    private void startTimer(final int second) {
        // Emits 0, 1, 2, ... once a second starting at once; take(second) stops after that many
        // values and map counts down, so second = 60 shows 60s, 59s, ... 1s, then onComplete.
        // Results are observed on the main thread because onNext updates the label.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second)
                .map(aLong -> second - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvSendCode.setText(aLong + "s");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only clickability is restored; the label keeps its last
                        // countdown value.
                        tvSendCode.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                        tvSendCode.setText("重新发送");
                        tvSendCode.setClickable(true);
                        closeTimer();

                    }
                });
    }

    private void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its callbacks no longer touch the label after the activity
        // is destroyed.
        closeTimer();
        super.onDestroy();
    }

    @OnClick({R.id.tv_sendcode, R.id.bt_register, R.id.tv_agreement, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_sendcode:
                // Only emptiness is checked here; the 11-digit length rule is enforced only when
                // registration is validated.
                if (etPhone.getText().toString().isEmpty()) {
                    showToast("请输入手机号");
                    etPhone.requestFocus();
                } else {
                    // Stays disabled until the request answers; smsCodeObserver re-enables it on
                    // failure, and the countdown does so on completion or error.
                    tvSendCode.setClickable(false);
                    // Each tap observes the LiveData returned for that request, tied to this
                    // activity's lifecycle.
                    accountViewModel.sendRegisterSmsCode(etPhone.getText().toString()).observe(this, smsCodeObserver);
                }
                break;
            case R.id.bt_register:
                // The agreement check runs before validation, so with the box unticked no field
                // errors are shown.
                if (!cbAgreement.isChecked()) {
                    showToast("请阅读并勾选 用户注册协议");
                    break;
                }
                mValidator.validate();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, ReadMeActivity.class));
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // All four values are trimmed; the confirmation field is only compared by the validator
        // and is not sent.
        accountViewModel.register(etPhone.getText().toString().trim(),
                etPassword.getText().toString().trim(),
                etCode.getText().toString().trim(),
                etUsername.getText().toString().trim()
        ).observe(this, registerSmsCode);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first error is shown: the loop breaks after one pass, and if that view is not
        // an EditText nothing is displayed.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
                view.requestFocus();
            }
            break;
        }
    }
}
