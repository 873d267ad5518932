/*
 * Checks the two paths of the main screen's language-change broadcast with a connected app. When
 * the extra marks the change as handled, the language code is cached, the app locale switches and
 * the camera connection is dropped. When it is not handled, the main activity is relaunched in a
 * fresh task. Each test connects through the shared support helper and resets shared state
 * afterwards.
 */
package com.jieli.camera168.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jieli.camera168.CameraTestSupport;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.SystemHelper;
import com.jieli.lib.dv.control.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The main screen's handling of a language change broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LanguageChangeTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        CameraTestSupport.reset();
        CameraStandIn.start();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        CameraTestSupport.reset();
    }

    /**
     * Sends the broadcast app-wide with the two extras the receiver reads; the language is passed
     * as a string code, not as a locale.
     */
    private static void broadcast(boolean handled, String language) {
        Intent intent = new Intent("com.jieli.camera168_plus_language_change");
        intent.putExtra("is_handle", handled);
        intent.putExtra("change_language", language);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    @Test
    public void handledChangeAppliesTheLanguageAndDropsTheConnection() {
        controller = CameraTestSupport.connectedApp();
        broadcast(true, "5");
        // Both conditions are polled together because caching the code and disconnecting happen
        // asynchronously.
        CameraTestSupport.waitFor("language saved", () -> SystemHelper.getInstance().getCacheLanguageCode() == 5
                && !ClientManager.getInstance().isClientConnected());
        Locale locale = RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0);
        // The test expects code "5" to resolve to Locale.ENGLISH as the first locale of the
        // application's configuration.
        assertEquals(Locale.ENGLISH, locale);
    }

    @Test
    public void unhandledChangeRestartsTheAppInANewTask() {
        controller = CameraTestSupport.connectedApp();
        broadcast(false, "1");
        // peek leaves the intent queued so the next line can take it.
        CameraTestSupport.waitFor("restart", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Masks the flags so that only NEW_TASK and CLEAR_TASK are compared; any other flags on
        // the intent are ignored.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
