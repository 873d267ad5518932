package com.quararia.chaoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quararia.chaoda.ui.AdvertActivity;
import com.quararia.chaoda.ui.login.LaunchActivity;
import com.quararia.chaoda.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import standin.backend.BackendServer;
import testsupport.MainLooper;
import testsupport.StartScreen;

/**
 * Starts the chaoda app from its launcher with no saved login: the splash advert counts down and
 * hands over to the login screen, whose texts are printed and whose picture is saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChaodaStart {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.useAsAppBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent toAdvert = shadowOf(launch.get()).getNextStartedActivity();
        assertEquals(AdvertActivity.class.getName(), toAdvert.getComponent().getClassName());

        ActivityController<AdvertActivity> advert = Robolectric.buildActivity(AdvertActivity.class, toAdvert).setup();
        // the countdown: five one-second ticks
        MainLooper.waitUntil("the splash to end", () -> shadowOf(advert.get()).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(advert.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        List<String> texts = StartScreen.report(login.get(), "chaoda-start");
        assertTrue(texts.toString(), texts.contains("登录") && texts.contains("注册账号"));
        login.destroy();
    }
}
