package com.quararia.chaoda.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.WxAccessInfo;
import com.quararia.chaoda.ui.MainActivity;
import com.quararia.chaoda.ui.account.WechatRegisterActivity;
import com.quararia.chaoda.util.SPUtils;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;

import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.MainLooper;

/** Jobs 3 and 6: logging in with phone and password, and with WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LoginActivityTest {
    private BackendServer backend;
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.useAsAppBackend();
        backend.add("customer", Map.of("phone", "13800000002", "name", "driver", "_pwd", "Secret123"));
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private void login(String phone, String pwd) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(pwd);
        activity.findViewById(R.id.bt_confirm).performClick();
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensMain() {
        login("13800000002", "wrong");
        MainLooper.waitUntil("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        login("13800000002", "Secret123");
        MainLooper.waitUntil("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String token = UserContext.getInstance().getOrgToken();
        assertEquals(token, SPUtils.get(activity, "token", ""));
        assertEquals("Secret123", SPUtils.getPwd(activity));
        assertEquals(1, backend.rows("session").stream().filter(row -> token.equals(row.get("token"))).count());
    }

    @Test
    public void weChatLoginOfANewWeChatUserGoesToBindAPhoneAndOfABoundOneToMain() {
        EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.TYPE_WX_AUTH_CODE, "code-a"));
        MainLooper.waitUntil("the bind screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(WechatRegisterActivity.class.getName(), bind.getComponent().getClassName());
        WxAccessInfo info = (WxAccessInfo) bind.getSerializableExtra(WechatRegisterActivity.WX_ACCESS_INFO);
        assertEquals(backend.rows("wxAccess").get(0).get("accessToken"), info.getWxMsg().getAccess_token());

        backend.rows("customer").get(0).put("_wxOpenId", "wx-code-b");
        EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.TYPE_WX_AUTH_CODE, "code-b"));
        MainLooper.waitUntil("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000002", UserContext.getInstance().getUserName());
    }
}
