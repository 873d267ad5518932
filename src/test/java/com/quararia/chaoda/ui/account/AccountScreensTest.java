package com.quararia.chaoda.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.WxAccessInfo;
import com.quararia.chaoda.util.SPUtils;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;

/** Jobs 4, 5, 7, 8 and 9: registering, and forgotten, first-WeChat, weak and changed passwords. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AccountScreensTest {
    private BackendServer backend;
    private Map<String, Object> customer;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        customer = backend.add("customer", Map.of("phone", "13800000003", "name", "driver", "_pwd", "123456"));
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs the seeded customer in on the server and in the app, as LoginActivity leaves it. */
    private void loggedIn() {
        backend.add("session", Map.of("token", "t-3", "customerId", customer.get("id")));
        UserContext.getInstance().setOrgToken("t-3");
        UserContext.getInstance().setUserName("13800000003");
        SPUtils.putPwd(RuntimeEnvironment.getApplication(), "123456");
    }

    @Test
    public void registeringWithTheSmsCodeCreatesTheAccount() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_phone, "13700000004");
        activity.findViewById(R.id.tv_sendcode).performClick();
        MainLooper.waitUntil("the SMS code", () -> backend.smsCode("13700000004") != null);

        type(activity, R.id.et_code, backend.smsCode("13700000004"));
        type(activity, R.id.et_password, "Secret123");
        type(activity, R.id.et_passwordAgain, "Secret123");
        type(activity, R.id.et_username, "newdriver");
        activity.findViewById(R.id.bt_register).performClick();
        MainLooper.waitUntil("the registration", activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> created = backend.rows("customer").stream()
                .filter(row -> "13700000004".equals(row.get("phone"))).findFirst().get();
        assertEquals("newdriver", created.get("name"));
        assertEquals("Secret123", created.get("_pwd"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        FindPwdActivity activity = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        type(activity, R.id.et_phone, "13800000003");
        activity.findViewById(R.id.tv_sendcode).performClick();
        MainLooper.waitUntil("the SMS code", () -> backend.smsCode("13800000003") != null);

        type(activity, R.id.et_code, backend.smsCode("13800000003"));
        type(activity, R.id.et_newPwd, "NewSecret9");
        type(activity, R.id.et_newPwdAgain, "NewSecret9");
        activity.findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the reset", activity::isFinishing);
        assertEquals("NewSecret9", customer.get("_pwd"));
    }

    @Test
    public void firstWeChatLoginWithANewPhoneGoesOnToSetAPassword() {
        backend.add("wxAccess", Map.of("accessToken", "acc-1", "openId", "wx-1"));
        WxAccessInfo info = new WxAccessInfo();
        WxAccessInfo.WxMsg msg = new WxAccessInfo.WxMsg();
        msg.setAccess_token("acc-1");
        info.setWxMsg(msg);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WechatRegisterActivity.class)
                .putExtra(WechatRegisterActivity.WX_ACCESS_INFO, info);
        WechatRegisterActivity activity = Robolectric.buildActivity(WechatRegisterActivity.class, intent).setup().get();
        type(activity, R.id.et_phone, "13900000009");
        activity.findViewById(R.id.tv_sendcode).performClick();
        MainLooper.waitUntil("the SMS code", () -> backend.smsCode("13900000009") != null);

        type(activity, R.id.et_code, backend.smsCode("13900000009"));
        activity.findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000009", next.getStringExtra("phone"));
        assertEquals(backend.smsCode("13900000009"), next.getStringExtra("smsCode"));
        assertEquals("acc-1", ((WxAccessInfo) next.getSerializableExtra("wxAccessInfo")).getWxMsg().getAccess_token());
    }

    @Test
    public void weakPasswordIsReplacedWithAStrongOne() {
        loggedIn();
        PwdUnSafeActivity activity = Robolectric.buildActivity(PwdUnSafeActivity.class).setup().get();
        type(activity, R.id.et_newPwd, "weakpass");
        type(activity, R.id.et_newPwdAgain, "weakpass");
        activity.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // refused on the phone: no upper case letter, no digit
        assertTrue(((EditText) activity.findViewById(R.id.et_newPwd)).getError() != null);
        assertEquals("123456", customer.get("_pwd"));

        type(activity, R.id.et_newPwd, "Strong123");
        type(activity, R.id.et_newPwdAgain, "Strong123");
        activity.findViewById(R.id.tv_confirm).performClick();
        MainLooper.waitUntil("the change", activity::isFinishing);
        assertEquals("Strong123", customer.get("_pwd"));
        assertEquals("Strong123", SPUtils.getPwd(activity));
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() {
        loggedIn();
        ChangePwdActivity activity = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(activity, R.id.et_password, "654321");
        type(activity, R.id.et_newPwd, "Strong123");
        type(activity, R.id.et_newPwdAgain, "Strong123");
        activity.findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_password, "123456");
        activity.findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the change", activity::isFinishing);
        assertEquals("Strong123", customer.get("_pwd"));
    }
}
