/*
 * Each test begins on LoginActivity, reached with no saved login, against one customer whose
 * password is "Secret123" and whose "_wxOpenId" is "wx-b". The first test tries an empty, a wrong
 * and the right password in the same activity. The second feeds a WeChat auth response with code
 * "b" to WXEntryActivity. Both successes must end on MainActivity with the token saved through
 * SPUtils.
 */
package com.quararia.chaoda.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.MainActivity;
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
import testsupport.MainLooper;

/** From a fresh start: logging in with phone and password, and with WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LoginActivityTest {
    private BackendServer backend;
    private AppShell shell;
    private LoginActivity activity;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // The WeChat test relies on code "b" resolving on the backend to this customer through
        // "_wxOpenId" "wx-b".
        backend.add("customer", Map.of("phone", "13800000002", "name", "driver", "_pwd", "Secret123", "_wxOpenId", "wx-b"));
        // no saved login: the launcher, the splash skipped, the login screen
        AppShell.prepare(backend);
        shell = new AppShell();
        activity = shell.follow(shell.launch(), LoginActivity.class);
    }

    @After
    public void tearDown() {
        shell.close();
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /**
     * Each call overwrites both fields before tapping, so earlier attempts leave no text behind.
     */
    private void login(String phone, String pwd) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(pwd);
        activity.findViewById(R.id.bt_confirm).performClick();
    }

    @Test
    public void emptyOrWrongPasswordIsRefusedAndTheRightOneOpensMain() {
        // The empty-password refusal is checked at once without waiting, and its toast must equal
        // the password hint string.
        login("13800000002", "");
        assertEquals(activity.getString(R.string.chaoda_login_pwd_hint), ShadowToast.getTextOfLatestToast());
        login("13800000002", "wrong");
        MainLooper.waitUntil("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong password no activity has been started, so the user is still on the login
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        login("13800000002", "Secret123");
        shell.follow(activity, MainActivity.class);
        String token = UserContext.getInstance().getOrgToken();
        assertEquals(token, SPUtils.get(activity, "token", ""));
        // The password is stored only after a successful login.
        assertEquals("Secret123", SPUtils.getPwd(activity));
        // Exactly one backend session holds the token now in UserContext.
        assertEquals(1, backend.rows("session").stream().filter(row -> token.equals(row.get("token"))).count());
    }

    @Test
    public void weChatLoginOfABoundWeChatUserOpensMain() {
        activity.findViewById(R.id.tv_wx).performClick();
        // WeChat itself is not here: its answer reaches the app's callback screen as it would
        WXEntryActivity entry = shell.start(Robolectric.buildActivity(WXEntryActivity.class));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "b";
        // onResp is called directly with ERR_OK, as the callback screen would receive it.
        entry.onResp(resp);

        // MainActivity is followed from the login activity, not from the callback screen.
        shell.follow(activity, MainActivity.class);
        assertEquals("13800000002", UserContext.getInstance().getUserName());
        assertEquals(UserContext.getInstance().getOrgToken(), SPUtils.get(activity, "token", ""));
    }
}
