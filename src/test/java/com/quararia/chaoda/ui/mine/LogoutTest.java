/*
 * Checks logging out from the profile screen. The test seeds a customer with a password, logs in
 * with AppShell, opens the profile, taps logout and follows the started activity to LoginActivity.
 * It checks the token in UserContext and the stored account and password, then starts the app
 * again to see it land on the login page with no token.
 */
package com.quararia.chaoda.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.login.LoginActivity;
import com.quararia.chaoda.util.SPUtils;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;

/**
 * Logging out on the profile screen (Mine tab) forgets the login and opens the login page;
 * the next start shows the login page again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LogoutTest {
    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        backend.add("customer", Map.of("phone", "13800000010", "name", "driver", "nickName", "driver", "_pwd", "Secret123"));
    }

    @After
    public void tearDown() {
        shell.close();
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void logoutForgetsTheLoginAndTheNextStartShowsTheLoginPage() {
        shell = AppShell.login(backend, "13800000010", "Secret123");
        shell.mine().getView().findViewById(R.id.ll_person_info).performClick();
        MainLooper.waitUntil("the profile", () -> shell.shown() == R.id.informationFragment);
        ButterKnifeClicks.allow();
        shell.currentView().findViewById(R.id.bt_logout).performClick();

        LoginActivity login = shell.follow(shell.activity, LoginActivity.class);
        assertNull(UserContext.getInstance().getOrgToken());
        // The default x would come back if the key were absent, so this requires a stored empty
        // account and not a missing one.
        assertEquals("", SPUtils.get(login, "account", "x"));
        assertEquals("", SPUtils.getPwd(login));

        // A fresh launch must also reach LoginActivity, with no token restored.
        shell.follow(shell.launch(), LoginActivity.class);
        assertNull(UserContext.getInstance().getOrgToken());
    }
}
