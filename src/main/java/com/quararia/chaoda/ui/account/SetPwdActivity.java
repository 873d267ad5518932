/*
 * Completes a sign-up that starts from a WxAccessInfo by letting the user choose a password for a
 * phone number and SMS code passed in, then registers and logs in. The phone, code and
 * WxAccessInfo arrive as Intent extras in initView; confirm runs the Saripaar validator, whose
 * success calls register, which sends them with the password and the optional name and car frame
 * to accountViewModel.wxRegister. The answer comes back through the wxRegisterResult LiveData
 * observed from initView, and wxRegisterObserver stores the token and opens MainActivity.
 */
package com.quararia.chaoda.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.WxAccessInfo;
import com.quararia.chaoda.model.WxRegisterResult;
import com.quararia.chaoda.ui.MainActivity;
import com.quararia.chaoda.ui.ReadMeActivity;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.quararia.chaoda.util.SPUtils;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.UserContext;

import java.util.List;

import javax.inject.Inject;

public class SetPwdActivity extends BaseActivity implements Validator.ValidationListener {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * The pattern needs at least one digit, one uppercase and one lowercase letter in 8 to 30
     * characters; Abcdefg1 passes, abcdefg12 fails for lack of an uppercase letter.
     */
    @BindView(R.id.et_password)
    @Password(min = 8, message = "请输入8位以上密码")
    @Pattern(regex = "^(?=.*[0-9].*)(?=.*[A-Z].*)(?=.*[a-z].*).{8,30}$", message = "密码中必须同时包含数字、大小写字母，同时不能有其他字符")
    @Order(1)
    EditText etPwd;

    @BindView(R.id.et_passwordAgain)
    @ConfirmPassword(message = "两次密码输入不一致")
    @Order(2)
    EditText etPwdAgain;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @Inject
    AccountViewModel accountViewModel;
    @BindView(R.id.et_customer_name)
    EditText etCustomerName;
    @BindView(R.id.et_carFrame)
    EditText etCarFrame;

    /**
     * Set from Intent extras in initView and read in register; getStringExtra gives null when an
     * extra is absent.
     */
    private String phone;
    private String smsCode;
    private WxAccessInfo wxAccessInfo;
    Validator mValidator;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_pwd);
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        ButterKnife.bind(this);
        getDigger().inject(this);

        initTitleBar(true, true, "设置密码");

        wxAccessInfo = (WxAccessInfo) getIntent().getSerializableExtra("wxAccessInfo");
        phone = getIntent().getStringExtra("phone");
        // Formats the not_register_phone string around the phone as returned by
        // Tool.getPrivacyPhone.
        String notRegister = getString(R.string.not_register_phone, Tool.getPrivacyPhone(phone));
        SpannableString spannableString = new SpannableString(notRegister);
        // The red span starts at the first '1' in the formatted text and covers as many characters
        // as that phone string: with the '1' at index 5 and an 11-character string it covers 5 to
        // 16. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end take the colour.
        int start = notRegister.indexOf("1");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), start, start + Tool.getPrivacyPhone(phone).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvPhone.setText(spannableString);
        smsCode = getIntent().getStringExtra("smsCode");

        // Attached before any confirm click, since register observes nothing itself and the result
        // reaches this screen only through wxRegisterResult.
        accountViewModel.wxRegisterResult.observe(this, wxRegisterObserver);
    }

    @OnClick({R.id.bt_confirm, R.id.iv_back, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                mValidator.validate();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, ReadMeActivity.class));
                break;
        }
    }

    /**
     * On success the token is saved through SPUtils and in UserContext, the wxAutoLogin flag is
     * set, and the phone from the result becomes the user name before MainActivity opens and this
     * screen closes.
     */
    Observer<BaseResponse> wxRegisterObserver = response -> {
        if (response.isSuccess()) {
            //保存Token 信息
            SPUtils.putToken(SetPwdActivity.this, ((WxRegisterResult) response.getData()).getToken());
            SPUtils.put(SetPwdActivity.this, "wxAutoLogin", true);
            UserContext.getInstance().setOrgToken(((WxRegisterResult) response.getData()).getToken());
            UserContext.getInstance().setUserName(((WxRegisterResult) response.getData()).getPhone());

            //登录成功，跳转
            startActivity(new Intent(SetPwdActivity.this, MainActivity.class));
            finish();
        } else {
            showToast(response.getMsg());
        }
    };

    //注册账号
    private void register() {

        // Here the agreement is checked after validation has passed, so field errors appear even
        // with the box unticked.
        if (!cbAgreement.isChecked()) {
            showToast("请阅读并勾选 用户注册协议");
            return;
        }
        // Only the password is trimmed; name and car frame are sent as typed, and an empty one is
        // sent as null.
        String pwdStr = etPwd.getText().toString().trim();

        accountViewModel.wxRegister(wxAccessInfo.getWxMsg().getAccess_token(),
                phone,smsCode,
                pwdStr,
                TextUtils.isEmpty(etCustomerName.getText().toString())? null: etCustomerName.getText().toString(),
                TextUtils.isEmpty(etCarFrame.getText().toString())? null: etCarFrame.getText().toString());
    }

    @Override
    public void onValidationSucceeded() {
        register();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first error is shown: the loop breaks after one pass, and a view that is not an
        // EditText gets no message.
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
