/*
 * Drives scanning and joining against a CameraStandIn whose SSID is set as the only Wi-Fi scan
 * result. joinWithPassword takes the password path: the app writes a WifiConfiguration, then the
 * test makes the phone join by setting connection info and connected network info and sending
 * NETWORK_STATE_CHANGED_ACTION. After that the app checks the network for a camera and saves the
 * camera as a file in Util.device_list_path. The WPS tests start from the WPS button instead.
 * tearDown destroys any opened screen, stops the camera and clears the address property.
 */
package com.tortetec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.tortetec.devicelist.DeviceInfo;
import com.tortetec.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import standin.tortetec.CameraStandIn;

/** Scanning for cameras, joining one with its password or by WPS and saving it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanTest {
    private CameraStandIn camera;
    private ActivityController<DeviceScanActivity> controller;
    private Application app;
    private WifiManager wifiManager;

    @Before
    public void setUp() throws Exception {
        // The passphrase "secret99" is what the password tests type.
        camera = CameraStandIn.start("CARDV_0002", "secret99");
        System.setProperty(Util.ADDRESS_PROPERTY, camera.address());
        Util.setDeciceIP("192.168.1.254");
        Util.checkLocalFolder();
        app = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ScanResult result = new ScanResult();
        result.SSID = camera.ssid;
        // The app reduces this capabilities string to "PSK", which joinWithPassword asserts on the
        // found DeviceInfo.
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        result.level = -50;
        // One result, so the camera is always row 0 of the scan list.
        shadowOf(wifiManager).setScanResults(Collections.singletonList(result));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        camera.stop();
        System.clearProperty(Util.ADDRESS_PROPERTY);
    }

    /** Scans, picks the camera, types the password and lets the phone join the network the app configured. */
    private void joinWithPassword(String password) throws Exception {
        controller = Robolectric.buildActivity(DeviceScanActivity.class).setup();
        final ListView list = controller.get().findViewById(R.id.custom_list);
        // Waits until the scan list has been filled and laid out with at least one row.
        Await.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        DeviceInfo found = (DeviceInfo) list.getItemAtPosition(0);
        assertEquals("PSK", found.CAPBILITIES);

        list.performItemClick(list.getChildAt(0), 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the OK handler so the network configuration exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // the phone joins the network the app configured when its key is the camera's
        WifiConfiguration config = wifiManager.getConfiguredNetworks().get(0);
        // Android stores an ASCII SSID and passphrase wrapped in double quotes, so both are
        // compared with added quotes.
        assertEquals("\"" + camera.ssid + "\"", config.SSID);
        assertEquals("\"" + camera.passphrase + "\"", config.preSharedKey);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(camera.ssid);
        shadowOf(wifiManager).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi reports connected, which, together with the SSID above, makes the joined network
        // the camera's.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast tells the app about the join; the callers' Await.until then idles the
        // looper so the app's receiver can run.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    @Test
    public void scanJoinAndSaveACamera() throws Exception {
        joinWithPassword("secret99");
        File saved = new File(Util.device_list_path, camera.ssid);
        Await.until(saved::exists);
        // The saved file holds exactly this string: it begins with the passphrase and ends with
        // the "PSK" capability.
        assertEquals("secret99qwerqwerPSK", new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void wpsFromTheStartPairsWithTheCameraAndSavesIt() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.button_device_scan).performClick();
        Intent scan = shadowOf(main.get()).getNextStartedActivity();
        // The main screen is paused while the scan screen runs, and resumed afterwards so it
        // reloads its list.
        main.pause();
        controller = Robolectric.buildActivity(DeviceScanActivity.class, scan).setup();

        controller.get().findViewById(R.id.button_wps).performClick();

        File saved = new File(Util.device_list_path, camera.ssid);
        Await.until(saved::exists);
        assertEquals("secret99qwerqwerPSK", new String(Files.readAllBytes(saved.toPath())));
        controller.pause();
        main.resume();
        ListView list = main.get().findViewById(R.id.custom_list);
        // After resuming, the main screen's list shows the saved camera as row 0.
        assertEquals(camera.ssid, ((DeviceInfo) list.getItemAtPosition(0)).SSID);
        main.pause().stop().destroy();
    }

    @Test
    public void wpsWaitsForTheCameraWithoutHoldingTheScreen() throws Exception {
        controller = Robolectric.buildActivity(DeviceScanActivity.class).setup();
        controller.get().findViewById(R.id.button_wps).performClick();
        // Joins every thread named "WPS" so the WPS step is over before the camera is held.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("WPS".equals(thread.getName())) {
                thread.join();
            }
        }
        CountDownLatch release = new CountDownLatch(1);
        Await.holdCamera(camera, release);
        shadowOf(Looper.getMainLooper()).idle();
        File saved = new File(Util.device_list_path, camera.ssid);
        // With the camera held and the looper idle, nothing is saved yet, so the screen was not
        // blocked waiting for the camera.
        assertFalse(saved.exists());
        release.countDown();
        Await.until(saved::exists);
    }

    @Test
    public void aNetworkThatIsNoCameraIsNotSaved() throws Exception {
        // With the camera stopped, the joined network does not answer as a camera, so the app
        // shows the toast and saves nothing.
        camera.stop();
        joinWithPassword("secret99");
        Await.until(() -> "WIFI connected, but NOT NVT_DEVICE!!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(Util.device_list_path, camera.ssid).exists());
    }
}
