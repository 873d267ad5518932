/*
 * Seeds a device whose shockSensibility is "3", opens the sensitivity screen through the car map's
 * iv_setting, and taps the high option. It checks both sides: the backend's device field becomes
 * "1", and the screen swaps the shown marker from iv_low to iv_hight. It then waits for the screen
 * to navigate away by itself. Seeding happens inside the test, so setUp only starts the backend.
 */
package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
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

/** From the app's start: the vibration alarm sensitivity is sent to the device and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShockSensitivityFragmentTest {
    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
    }

    @After
    public void tearDown() {
        // shell is null if login failed, and the check keeps the original error visible.
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void highSensitivityIsSentToTheDevice() throws Exception {
        CarOwner owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1", "shockSensibility", "3",
                "ability", Map.of("isqingchengqi", false, "xingchejilu", false)));
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15"));
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        CarMapFragment car = shell.tab(2, CarMapFragment.class);
        ButterKnifeClicks.allow();
        car.getView().findViewById(R.id.iv_setting).performClick();
        MainLooper.waitUntil("the sensitivity screen", () -> shell.shown() == R.id.shockSensitivityFragment);
        View screen = shell.currentView();
        ButterKnifeClicks.allow();
        // With level "3" seeded, iv_low is the marker shown before any tap.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_low).getVisibility());

        screen.findViewById(R.id.container_shakeHight).performClick();

        // The backend changes the device record only when the app's command arrives, so this waits
        // on the stored value, compared as a string.
        MainLooper.waitUntil("the command", () -> "1".equals(String.valueOf(owner.device.get("shockSensibility"))));
        MainLooper.waitUntil("the new level shown", () -> screen.findViewById(R.id.iv_hight).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_low).getVisibility());
        // Any destination other than the sensitivity screen counts, because the test only checks
        // that the screen left on its own.
        MainLooper.waitUntil("back on the car map", () -> shell.shown() != R.id.shockSensitivityFragment);
    }
}
