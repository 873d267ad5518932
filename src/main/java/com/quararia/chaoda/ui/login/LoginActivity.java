/*
 * Runs both login routes, and both finish in loggedIn on success. Password login checks the two
 * fields, calls LoginViewModel, and saves the account and password from loginResult. WeChat login
 * sends an auth request through the WeChat SDK and waits for the code on the EventBus, which this
 * activity joins in initView and leaves in onDestroy. The code then goes to AccountViewModel,
 * whose wxCodeLoginResult leads to success, binding a phone or a toast.
 */
package com.quararia.chaoda.ui.login;

import android.content.Intent;
import android.text.TextUtils;

import com.quararia.chaoda.R;
import com.quararia.chaoda.databinding.ActivityLoginBinding;
import com.quararia.chaoda.digger.DaggerAppComponent;
import com.quararia.chaoda.model.WxAccessInfo;
import com.quararia.chaoda.ui.MainActivity;
import com.quararia.chaoda.ui.account.FindPwdActivity;
import com.quararia.chaoda.ui.account.RegisterActivity;
import com.quararia.chaoda.ui.account.WechatRegisterActivity;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.quararia.chaoda.util.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xh.baselibrary.base.AbsDataBindingBaseActivity;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.util.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login with phone and password (LoginViewModel) or with WeChat (AccountViewModel: the auth code
 * comes back from WXEntryActivity as TYPE_WX_AUTH_CODE). A WeChat account with no phone yet
 * (code 15) goes on to bind one. On success the token and account are saved and MainActivity
 * opens.
 */
public class LoginActivity extends AbsDataBindingBaseActivity<LoginViewModel, ActivityLoginBinding> {
    /**
     * thirdCodeLogin answers this code when the WeChat account is bound to no user.
     */
    public static final int CODE_WX_NOT_BOUND = 15;

    @Inject
    AccountViewModel accountViewModel;
    /**
     * Created in initData with AccountViewModel's app id, and used by toWx.
     */
    private IWXAPI api;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initDigger() {
        DaggerAppComponent.builder().build().inject(this);
    }

    @Override
    public void initData() {
        api = WXAPIFactory.createWXAPI(this, AccountViewModel.WX_APP_ID, false);
        // Prefills the last saved account; the field is empty when none was saved.
        mViewBinding.etUsername.setText((String) SPUtils.get(this, "account", ""));
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so auth codes are received only while
        // this activity is alive.
        EventBus.getDefault().register(this);
        mViewBinding.btConfirm.setOnClickListener(v -> login());
        mViewBinding.tvRegister.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        mViewBinding.tvForget.setOnClickListener(v -> startActivity(new Intent(this, FindPwdActivity.class)));
        mViewBinding.tvWx.setOnClickListener(v -> toWx());
    }

    private void login() {
        // Both fields are trimmed, so input of only spaces counts as empty. At the first empty
        // field the hint is toasted, focus moves there and no request is made.
        String name = mViewBinding.etUsername.getText().toString().trim();
        String pwd = mViewBinding.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(getString(R.string.chaoda_login_phone_hint));
            mViewBinding.etUsername.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(getString(R.string.chaoda_login_pwd_hint));
            mViewBinding.etPassword.requestFocus();
            return;
        }
        mViewModel.login(name, pwd);
    }

    private void toWx() {
        if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            // The auth code is not returned by sendReq; it arrives later as an EventBus message.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_swz";
            api.sendReq(req);
        } else {
            ToastUtil.showToast("您还未安装微信");
        }
    }

    @Override
    public void observer() {
        mViewModel.loginResult.observe(this, token -> {
            // The account and password are kept: MainActivity checks the password's strength.
            SPUtils.putAccount(this, mViewBinding.etUsername.getText().toString().trim());
            SPUtils.putPwd(this, mViewBinding.etPassword.getText().toString().trim());
            loggedIn(token, mViewBinding.etUsername.getText().toString().trim());
        });
        accountViewModel.wxCodeLoginResult.observe(this, response -> {
            if (response == null) {
                return;
            }
            if (response.isSuccess()) {
                // no password to sign in with next time: the launcher keeps the WeChat login's token
                SPUtils.put(this, "wxAutoLogin", true);
                // Here the user name is the phone the server returns, not anything that was typed.
                loggedIn(response.getData().getToken(), response.getData().getPhone());
            } else if (response.getCode() == CODE_WX_NOT_BOUND) {
                Intent intent = new Intent(this, WechatRegisterActivity.class);
                // The refused answer's data is passed on, so the binding screen can continue with
                // it.
                intent.putExtra(WechatRegisterActivity.WX_ACCESS_INFO, response.getData());
                startActivity(intent);
            } else {
                ToastUtil.showToast(response.getMsg());
            }
        });
    }

    private void loggedIn(String token, String phone) {
        // The token goes both to storage, for the next launch, and to UserContext, for this
        // session, before MainActivity starts. finish() keeps back from returning to this screen.
        SPUtils.putToken(this, token);
        UserContext.getInstance().setOrgToken(token);
        UserContext.getInstance().setUserName(phone);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void load() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(EventMessage<Object> message) {
        // Other event types are ignored; any data that is not a String would fail the cast.
        if (EventBusMessageType.TYPE_WX_AUTH_CODE.equals(message.getType())) {
            accountViewModel.wxCodeLogin((String) message.getData());
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
