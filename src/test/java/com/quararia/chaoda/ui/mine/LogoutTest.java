package com.quararia.chaoda.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.login.LoginActivity;
import com.quararia.chaoda.util.SPUtils;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Job 10: logging out on the profile screen forgets the login and opens the login page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LogoutTest {
    private BackendServer backend;
    private NavScreen screen;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        Map<String, Object> customer = backend.add("customer", Map.of("phone", "13800000010", "name", "driver", "nickName", "driver", "_pwd", "Secret123"));
        backend.add("session", Map.of("token", "t-10", "customerId", customer.get("id")));
        UserContext.getInstance().setOrgToken("t-10");
        UserContext.getInstance().setUserName("13800000010");
        SPUtils.putAccount(RuntimeEnvironment.getApplication(), "13800000010");
        SPUtils.putPwd(RuntimeEnvironment.getApplication(), "Secret123");
    }

    @After
    public void tearDown() {
        // the profile screen leaves EventBus, which outlives the test, when its view goes
        FragmentManager fragments = screen.getSupportFragmentManager();
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.frame)).commitNow();
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void logoutForgetsTheLoginAndOpensTheLoginPage() {
        screen = NavScreen.open(R.id.informationFragment, null);
        screen.findViewById(R.id.bt_logout).performClick();
        MainLooper.waitUntil("the login page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(UserContext.getInstance().getOrgToken());
        assertEquals("", SPUtils.get(screen, "account", "x"));
        assertEquals("", SPUtils.getPwd(screen));
    }
}
