/*
 * Runs the account flows against a BackendServer seeded with one customer whose stored password is
 * the six-digit weak one. The first three tests start from a fresh launch with no saved login,
 * follow each new activity with AppShell.follow, and read back the SMS codes the backend holds for
 * each phone. The last two log in with AppShell and work inside the shell. Results are checked on
 * the backend's customer rows, which change in place, and on toasts and finishing screens. Every
 * test assigns shell so that tearDown can close it before UserContext is cleared.
 */
package com.quararia.chaoda.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.MainActivity;
import com.quararia.chaoda.ui.login.LoginActivity;
import com.quararia.chaoda.util.SPUtils;
import com.quararia.chaoda.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;

/**
 * From the login screen (register, forgotten password, first WeChat login), and
 * after logging in (weak password, change password from the Mine tab).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AccountScreensTest {
    private BackendServer backend;
    private Map<String, Object> customer;
    private AppShell shell;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // Kept so tests can read its _pwd field and preset it before login; the assertions depend
        // on the backend updating this same map.
        customer = backend.add("customer", Map.of("phone", "13800000003", "name", "driver", "_pwd", "123456"));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /**
     * Sets the text directly on the field rather than typing it key by key.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A fresh start with no saved login: the launcher, the splash skipped, the login screen. */
    private LoginActivity loginScreen() {
        // Readies the app for this backend without logging in, so the launch ends on the login
        // screen rather than the tabs.
        AppShell.prepare(backend);
        shell = new AppShell();
        return shell.follow(shell.launch(), LoginActivity.class);
    }

    @Test
    public void registeringWithTheSmsCodeCreatesTheAccount() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity activity = shell.follow(login, RegisterActivity.class);
        type(activity, R.id.et_phone, "13700000004");
        activity.findViewById(R.id.tv_sendcode).performClick();
        // The backend keeps the code it sent for each phone, so the test reads it back instead of
        // receiving an SMS.
        MainLooper.waitUntil("the SMS code", () -> backend.smsCode("13700000004") != null);

        type(activity, R.id.et_code, backend.smsCode("13700000004"));
        type(activity, R.id.et_password, "Secret123");
        type(activity, R.id.et_passwordAgain, "Secret123");
        type(activity, R.id.et_username, "newdriver");
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        activity.findViewById(R.id.bt_register).performClick();
        // The screen finishes once the registration is accepted, which is the signal to check the
        // toast and the new row.
        MainLooper.waitUntil("the registration", activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The new row is found by phone; get() throws if no row was created, failing the test.
        Map<String, Object> created = backend.rows("customer").stream()
                .filter(row -> "13700000004".equals(row.get("phone"))).findFirst().get();
        assertEquals("newdriver", created.get("name"));
        assertEquals("Secret123", created.get("_pwd"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_forget).performClick();
        FindPwdActivity activity = shell.follow(login, FindPwdActivity.class);
        type(activity, R.id.et_phone, "13800000003");
        activity.findViewById(R.id.tv_sendcode).performClick();
        MainLooper.waitUntil("the SMS code", () -> backend.smsCode("13800000003") != null);

        type(activity, R.id.et_code, backend.smsCode("13800000003"));
        type(activity, R.id.et_newPwd, "NewSecret9");
        type(activity, R.id.et_newPwdAgain, "NewSecret9");
        activity.findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the reset", activity::isFinishing);
        // The seeded row itself now holds the new password, so the reset changed the existing
        // account.
        assertEquals("NewSecret9", customer.get("_pwd"));
    }

    @Test
    public void firstWeChatLoginBindsANewPhoneAndSetsAPassword() {
        LoginActivity login = loginScreen();
        // With no WeChat app installed the button only shows a toast, so the test has to feed the
        // answer in by hand.
        login.findViewById(R.id.tv_wx).performClick();
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        // WeChat itself is not here: its answer reaches the app's callback screen as it would
        WXEntryActivity entry = shell.start(Robolectric.buildActivity(WXEntryActivity.class));
        // An OK auth response with this code; the assertions below expect it to end up as the open
        // id wx-new-user on a new customer row.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "new-user";
        entry.onResp(resp);

        // The callback screen leads on to the phone-binding screen, followed from the login
        // activity.
        WechatRegisterActivity bind = shell.follow(login, WechatRegisterActivity.class);
        type(bind, R.id.et_phone, "13900000009");
        bind.findViewById(R.id.tv_sendcode).performClick();
        MainLooper.waitUntil("the SMS code", () -> backend.smsCode("13900000009") != null);
        type(bind, R.id.et_code, backend.smsCode("13900000009"));
        // Called again because ButterKnife's debounced listeners drop a click that follows another
        // before the main looper has re-enabled them.
        ButterKnifeClicks.allow();
        bind.findViewById(R.id.bt_confirm).performClick();

        SetPwdActivity setPwd = shell.follow(bind, SetPwdActivity.class);
        type(setPwd, R.id.et_password, "Secret123");
        type(setPwd, R.id.et_passwordAgain, "Secret123");
        ((CheckBox) setPwd.findViewById(R.id.cb_agreement)).setChecked(true);
        setPwd.findViewById(R.id.bt_confirm).performClick();
        // Setting the password ends on the main screen, logged in under the bound phone.
        shell.follow(setPwd, MainActivity.class);
        Map<String, Object> created = backend.rows("customer").stream()
                .filter(row -> "13900000009".equals(row.get("phone"))).findFirst().get();
        // The new row joins the WeChat open id with the password chosen on the last screen.
        assertEquals("wx-new-user", created.get("_wxOpenId"));
        assertEquals("Secret123", created.get("_pwd"));
        assertEquals("13900000009", UserContext.getInstance().getUserName());
    }

    @Test
    public void aWeakPasswordMustBeReplacedWithAStrongOneAfterLogin() {
        shell = AppShell.login(backend, "13800000003", "123456");
        // Logging in with the seeded weak password leads from the shell straight to the
        // weak-password screen.
        PwdUnSafeActivity activity = shell.follow(shell.activity, PwdUnSafeActivity.class);
        type(activity, R.id.et_newPwd, "weakpass");
        type(activity, R.id.et_newPwdAgain, "weakpass");
        activity.findViewById(R.id.tv_confirm).performClick();
        // The refusal happens on the phone, so running the queued main-thread work is enough, and
        // the backend password stays unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        // refused on the phone: no upper case letter, no digit
        assertTrue(((EditText) activity.findViewById(R.id.et_newPwd)).getError() != null);
        assertEquals("123456", customer.get("_pwd"));

        type(activity, R.id.et_newPwd, "Strong123");
        type(activity, R.id.et_newPwdAgain, "Strong123");
        activity.findViewById(R.id.tv_confirm).performClick();
        MainLooper.waitUntil("the change", activity::isFinishing);
        assertEquals("Strong123", customer.get("_pwd"));
        // The accepted password is also stored locally through SPUtils.
        assertEquals("Strong123", SPUtils.getPwd(activity));
    }

    @Test
    public void changingThePasswordFromMineNeedsTheOldOne() {
        // Replaced before login with the password this test later enters as the correct old one.
        customer.put("_pwd", "Secret123");
        shell = AppShell.login(backend, "13800000003", "Secret123");
        shell.mine().getView().findViewById(R.id.ll_person_info).performClick();
        MainLooper.waitUntil("the profile", () -> shell.shown() == R.id.informationFragment);
        ButterKnifeClicks.allow();
        shell.currentView().findViewById(R.id.tv_resetPwd).performClick();
        ChangePwdActivity activity = shell.follow(shell.activity, ChangePwdActivity.class);
        type(activity, R.id.et_password, "654321");
        type(activity, R.id.et_newPwd, "Strong123");
        type(activity, R.id.et_newPwdAgain, "Strong123");
        activity.findViewById(R.id.bt_confirm).performClick();
        // A wrong old password is refused with a toast, and the screen stays open for another try.
        MainLooper.waitUntil("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_password, "Secret123");
        // Only the old password is retyped; the new ones entered earlier are still in their
        // fields.
        activity.findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the change", activity::isFinishing);
        assertEquals("Strong123", customer.get("_pwd"));
    }
}
