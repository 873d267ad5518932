package com.quararia.chaoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.quararia.chaoda.ui.AdvertActivity;
import com.quararia.chaoda.ui.MainActivity;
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
 * hands over to the first screen (the login screen; the tabs with a saved login), whose texts are
 * printed and whose picture is saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChaodaStart {
    /**
     * Started for each test and stopped in tearDown.
     */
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
        // The launch activity only forwards to the advert, so its started intent must target
        // AdvertActivity.
        Intent toAdvert = shadowOf(launch.get()).getNextStartedActivity();
        assertEquals(AdvertActivity.class.getName(), toAdvert.getComponent().getClassName());

        ActivityController<AdvertActivity> advert = Robolectric.buildActivity(AdvertActivity.class, toAdvert).setup();
        // the countdown: five one-second ticks
        MainLooper.waitUntil("the splash to end", () -> shadowOf(advert.get()).peekNextStartedActivity() != null);
        // LoginActivity without a saved login, MainActivity (on TabMainFragment) with one
        Intent toFirst = shadowOf(advert.get()).getNextStartedActivity();
        // The advert decides the first screen, so the class is taken from its intent rather than
        // fixed.
        Class<? extends Activity> first = Class.forName(toFirst.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(first, toFirst).setup();
        // Runs pending main-looper work so the first screen is laid out before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = StartScreen.report(screen.get(), "chaoda-start");
        // Which branch runs depends on whether a login was saved.
        if (first == MainActivity.class) {
            NavHostFragment host = (NavHostFragment) ((MainActivity) screen.get()).getSupportFragmentManager().findFragmentById(R.id.frame);
            // The nav host in R.id.frame must sit on the main tab destination.
            assertEquals(R.id.tabMainFragment, host.getNavController().getCurrentDestination().getId());
        } else {
            assertEquals(LoginActivity.class, first);
            // The texts list is the failure message, so a miss shows every text that was found.
            assertTrue(texts.toString(), texts.contains("登录") && texts.contains("注册账号"));
        }
        // leaves EventBus, which outlives the test
        screen.destroy();
    }
}
