/*
 * Robolectric test that launches whichever launcher activity the app declares. CameraStandIn is
 * running and its access point appears in the Wi-Fi scan. StartScreen.report collects the texts on
 * the first screen, and the assertions look for the device-list title and the access point's name.
 */
package com.jieli.camera168;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.jieli.lib.dv.control.CameraStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Collections;
import java.util.List;

import testsupport.StartScreen;

/** Starts the camera app from its launcher with the camera stand-in powered on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Camera168Start {

    @After
    public void tearDown() {
        // reset also runs after the test, so the powered camera and the filled singletons do not
        // carry into the next test class.
        CameraTestSupport.reset();
    }

    @Test
    public void startsOnTheDeviceList() throws Exception {
        // Resetting first clears any state left by a test that ran earlier in the same JVM.
        CameraTestSupport.reset();
        CameraStandIn camera = CameraStandIn.start();
        // the camera's access point is in the phone's Wi-Fi scan
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance(camera.getApSsid(), "00:11:22:33:44:55", "[WPA2-PSK-CCMP]", -40, 2412)));
        // the camera app's entry among the launcher's
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Picks the first launcher activity whose class lies in the app's package, so the test
        // follows the manifest rather than naming the activity. If none is found, the test fails
        // with an assertion error.
        ActivityInfo entry = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)
                .stream().map(info -> info.activityInfo).filter(info -> info.name.startsWith("com.jieli.camera168."))
                .findFirst().orElseThrow(() -> new AssertionError("no launcher entry for the camera app"));
        // Setting the component makes the intent target that activity explicitly, as a launcher
        // tap would.
        launcher.setClassName(entry.packageName, entry.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(entry.name).asSubclass(Activity.class), launcher).setup();
        // setup takes the activity to resumed. Idling the main looper then runs the work it posted
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = StartScreen.report(controller.get(), "camera168-start");
        // The failure message is the whole list of texts, so a missing entry shows what was on
        // screen instead.
        assertTrue(texts.toString(), texts.contains(controller.get().getString(R.string.my_device)));
        assertTrue(texts.toString(), texts.contains(camera.getApSsid()));
        // The activity is taken down before tearDown's reset clears the singletons it may still
        // use.
        controller.pause().stop().destroy();
    }
}
