/*
 * Cold starts LaunchActivity with values pre-written through SPUtils and follows where it leads.
 * With a saved account and password, the launcher signs in before the splash (AdvertActivity). The
 * token it receives must match the backend session, the stored SPUtils value and the user name in
 * UserContext. Skipping the splash then reaches MainActivity, which loads the customer. With only
 * a stale token and wxAutoLogin true, the app shows the splash and then starts LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TASK.
 */
package com.quararia.chaoda.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AdvertActivity;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.MainActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.MainLooper;

/**
 * A cold start with a saved account and password signs in and goes from the splash to the
 * main screen; a saved WeChat login the server no longer knows sends the user back to the
 * login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LaunchActivityTest {
    private BackendServer backend;
    private final AppShell shell = new AppShell();

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.useAsAppBackend();
    }

    @After
    public void tearDown() {
        shell.close();
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void savedAccountSignsInAndSkipOpensMain() {
        Map<String, Object> customer = backend.add("customer", Map.of("phone", "13800000001", "name", "driver", "_pwd", "Secret123"));
        SPUtils.putAccount(RuntimeEnvironment.getApplication(), "13800000001");
        SPUtils.putPwd(RuntimeEnvironment.getApplication(), "Secret123");

        AppShell.prepare(backend);
        LaunchActivity launch = shell.start(Robolectric.buildActivity(LaunchActivity.class));
        AdvertActivity advert = shell.follow(launch, AdvertActivity.class);
        String token = UserContext.getInstance().getOrgToken();
        // Traces token to session to customer id, proving the sign-in was made for the seeded
        // customer.
        assertEquals(customer.get("id"), backend.store.find("session", "token", token).get("customerId"));
        assertEquals(token, SPUtils.get(launch, "token", ""));
        assertEquals("13800000001", UserContext.getInstance().getUserName());

        // btn_num skips the splash.
        advert.findViewById(R.id.btn_num).performClick();
        shell.follow(advert, MainActivity.class);
        // UserContext's customer is filled only after MainActivity's request returns, so the test
        // waits for it.
        MainLooper.waitUntil("the customer", () -> UserContext.getInstance().getCustomer() != null);
    }

    @Test
    public void savedLoginTheServerRefusesOpensLogin() {
        SPUtils.putToken(RuntimeEnvironment.getApplication(), "stale");
        SPUtils.put(RuntimeEnvironment.getApplication(), "wxAutoLogin", true);

        // This test uses neither AppShell.prepare nor the shell; setup drives the activity through
        // resume, and the started intents are read from the application shadow.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        List<Intent> started = new ArrayList<>();
        MainLooper.waitUntil("the login page", () -> {
            // getNextStartedActivity removes each intent it returns, so every poll drains the
            // queue into started and the later assertions see the whole sequence.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            return started.stream().anyMatch(i -> LoginActivity.class.getName().equals(i.getComponent().getClassName()));
        });
        assertTrue(started.stream().anyMatch(i -> AdvertActivity.class.getName().equals(i.getComponent().getClassName())));
        Intent login = started.stream().filter(i -> LoginActivity.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
        // The flag is tested as a bit in the intent's flag mask.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
