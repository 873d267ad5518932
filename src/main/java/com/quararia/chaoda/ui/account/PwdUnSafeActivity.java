/*
 * Makes the user replace a stored password with a stronger one. Only the new password and its
 * confirmation are validated, with the same digit, uppercase and lowercase rule used elsewhere.
 * The old password sent to updatePwd is read from SPUtils rather than typed, and success
 * overwrites that stored value so later reads get the new one.
 */
package com.quararia.chaoda.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.quararia.chaoda.util.SPUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Opened by MainActivity when the saved password is too simple: the user sets a new one, checked
 * like at registration, in place of the saved one.
 */
public class PwdUnSafeActivity extends BaseActivity implements Validator.ValidationListener {
    @Inject
    AccountViewModel accountViewModel;
    @BindView(R.id.et_newPwd)
    @Password(min = 8, message = "请输入8位以上密码")
    @Pattern(regex = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{8,30}$", message = "密码中必须同时包含数字、大小写字母，同时不能有其他字符")
    @Order(1)
    EditText etNewPwd;
    @BindView(R.id.et_newPwdAgain)
    @ConfirmPassword(message = "两次密码输入不一致")
    @Order(2)
    EditText etNewPwdAgain;
    Validator mValidator;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pwd_un_safe);
        ButterKnife.bind(this);
        getDigger().inject(this);
        initTitleBar(true, false, "修改密码");
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        accountViewModel.getErrorLiveData().observe(this, error -> showToast(error.getMessage()));
    }

    /**
     * Only starts validation; the outcome arrives in onValidationSucceeded or onValidationFailed.
     */
    public void click(View view) {
        mValidator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        String pwd = etNewPwd.getText().toString().trim();
        // The old password comes from SPUtils, so this request depends on the stored value
        // matching what the server holds as current.
        accountViewModel.updatePwd(pwd, SPUtils.getPwd(this)).observe(this, response -> {
            if (response.isSuccess()) {
                // The stored password is replaced only after the server accepts the change, so a
                // failed request leaves the old value in place.
                SPUtils.putPwd(this, pwd);
                showToast("修改成功");
                finish();
            } else {
                showToast(response.getMsg());
            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first validation error is marked and focused.
        for (ValidationError error : errors) {
            View view = error.getView();
            if (view instanceof EditText) {
                ((EditText) view).setError(error.getCollatedErrorMessage(this));
                view.requestFocus();
            }
            break;
        }
    }
}
