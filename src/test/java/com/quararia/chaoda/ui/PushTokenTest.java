package com.quararia.chaoda.ui;

import static org.junit.Assert.assertEquals;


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

import java.lang.reflect.Field;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.MainLooper;

/**
 * Job 131: the shell registers the device's push token for the logged-in customer. No code of the
 * app asks a push service for the token, so the test hands it to the application as one would.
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
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Field token = MyApplication.class.getDeclaredField("umengToken");
        token.setAccessible(true);
        token.set(app, "device-token-131");

        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);

        MainLooper.waitUntil("the token", () -> backend.rows("umengToken").size() == 1);
        Map<String, Object> row = backend.rows("umengToken").get(0);
        assertEquals("device-token-131", row.get("token"));
        assertEquals(owner.customer.get("id"), row.get("customerId"));
    }
}
