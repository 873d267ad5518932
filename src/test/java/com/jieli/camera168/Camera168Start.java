package com.jieli.camera168;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jieli.camera168.ui.MainActivity;
import com.jieli.lib.dv.control.CameraStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import testsupport.StartScreen;

/** Starts the camera app from its launcher with the camera stand-in powered on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Camera168Start {

    @After
    public void tearDown() {
        CameraTestSupport.reset();
    }

    @Test
    public void startsOnTheDeviceList() throws Exception {
        CameraTestSupport.reset();
        CameraStandIn.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = StartScreen.report(controller.get(), "camera168-start");
        assertTrue(texts.toString(), texts.contains(controller.get().getString(R.string.my_device)));
        controller.pause().stop().destroy();
    }
}
