/*
 * Seeds a car owner and a sign setting, logs in through AppShell, then waits until the backend
 * holds exactly one push token row. That row's token must equal the one MyApplication reports
 * through getUmengToken, and its customerId must be the seeded customer's id. Together this ties
 * the application's device registration to the binding call the shell makes after login.
 */
package com.quararia.chaoda.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.ui.car.CarOwner;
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
import testsupport.MainLooper;

/**
 * The application registers the device with the push service, and the shell binds the
 * device token to the logged-in customer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PushTokenTest {
    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.useAsAppBackend();
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void theShellRegistersThePushToken() throws Exception {
        CarOwner owner = CarOwner.seed(backend, Map.of("equipNum", "E131"));
        backend.add("signSetting", Map.of("dailySign", 5));
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);

        // The binding reaches the backend only after login has finished, so the test polls the
        // main looper until a row exists.
        MainLooper.waitUntil("the token", () -> backend.rows("umengToken").size() == 1);
        Map<String, Object> row = backend.rows("umengToken").get(0);
        // Ruled out first because a null token would otherwise match an application that also had
        // none.
        assertNotNull(row.get("token"));
        assertEquals(((MyApplication) RuntimeEnvironment.getApplication()).getUmengToken(), row.get("token"));
        assertEquals(owner.customer.get("id"), row.get("customerId"));
    }
}
