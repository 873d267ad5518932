/*
 * Runs the example app's MainActivity in Robolectric with native graphics while a CameraStandIn
 * server runs, and points the app at that server through the Util.ADDRESS_PROPERTY system
 * property. The property is set before the activity is built. The main looper is then drained, the
 * first screen goes to StartScreen.report, and its texts are checked for the scan label. The
 * finally block stops the server and clears the property, so later tests see neither.
 */
package com.tortetec.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tortetec.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import standin.tortetec.CameraStandIn;
import testsupport.StartScreen;

/** Starts the example app from its launcher with the camera stand-in; prints and saves its first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TortetecStart {

    @Test
    public void start() throws Exception {
        CameraStandIn camera = CameraStandIn.start("CARDV_0001", "12345678");
        System.setProperty(Util.ADDRESS_PROPERTY, camera.address());
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // Runs the posts queued during setup, so the report reads the screen after its first
            // main-looper turn rather than mid-start.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = StartScreen.report(controller.get(), "tortetec-start");
            // The failure message lists every text the report found.
            assertTrue(texts.toString(), texts.contains("Scan for cameras"));
            controller.pause().stop().destroy();
        } finally {
            camera.stop();
            System.clearProperty(Util.ADDRESS_PROPERTY);
        }
    }
}
