/*
 * Checks the saved-camera list on MainActivity against CameraStandIn. setUp writes one
 * saved-camera file and resets the static hotspot state in NVTKitModel, and joinWifi sets which
 * SSID the phone is on. Tapping a row opens a dialog: its positive button connects and its
 * negative button deletes. Connecting while on the camera's SSID asks about hotspot mode, and
 * either answer ends in VideoActivity with a session open on the camera. Connecting from another
 * network sends the user to DeviceScanActivity.
 */
package com.tortetec.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;

import com.tortetec.devicelist.DeviceInfo;
import com.tortetec.nvtkit.NVTKitModel;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.tortetec.CameraStandIn;

/** The main screen's saved cameras: listing, connecting, deleting. */
@RunWith(RobolectricTestRunner.class)
public class SavedCamerasTest {
    private CameraStandIn camera;
    private ActivityController<MainActivity> controller;
    private WifiManager wifiManager;

    @Before
    public void setUp() throws IOException {
        camera = CameraStandIn.start("CARDV_0001", "12345678");
        System.setProperty(Util.ADDRESS_PROPERTY, camera.address());
        Util.setDeciceIP("192.168.1.254");
        // The hotspot state lives in static NVTKitModel fields that the hotspot test changes, so
        // every test starts with the access point off and the MAC lookup off.
        NVTKitModel.setWifiApEnabled(null, false);
        NVTKitModel.isMacHotSpotAble = false;
        Util.checkLocalFolder();
        // Uses the layout DeviceScanActivity writes: the passphrase, the literal qwerqwer, then
        // the security type PSK.
        try (FileOutputStream out = new FileOutputStream(new File(Util.device_list_path, "CARDV_0001"))) {
            out.write("12345678qwerqwerPSK".getBytes());
        }
        wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        camera.stop();
        System.clearProperty(Util.ADDRESS_PROPERTY);
    }

    /**
     * Sets only the SSID that the shadowed WifiManager reports as current; it configures no
     * network.
     */
    private void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    private ListView start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get().findViewById(R.id.custom_list);
    }

    private AlertDialog clickRow(ListView list) {
        list.performItemClick(list.getChildAt(0), 0, 0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void listsSavedCameraAndConnectsToIt() throws Exception {
        joinWifi("CARDV_0001");
        ListView list = start();
        DeviceInfo saved = (DeviceInfo) list.getItemAtPosition(0);
        assertEquals("CARDV_0001", saved.SSID);
        assertEquals("PSK", saved.CAPBILITIES);
        // the file holds the password and the security, no address
        assertNull(saved.IP);

        AlertDialog choice = clickRow(list);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The hotspot question arrives as a new dialog, so the wait compares it by identity with
        // the row's dialog.
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != choice);
        AlertDialog hotspot = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Change to Hotspot Mode?", shadowOf(hotspot).getTitle().toString());
        // Declining hotspot mode keeps the phone on the camera's own network, and the app then
        // opens VideoActivity and a session on the camera.
        hotspot.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        Await.until(() -> camera.isSessionOpen());
    }

    @Test
    public void connectInHotspotModeMovesTheCameraToThePhonesHotspot() throws Exception {
        camera.setCapability(7);
        joinWifi("CARDV_0001");
        AlertDialog choice = clickRow(start());
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != choice);
        // Accepting hotspot mode moves the camera to the phone's hotspot. Afterwards the access
        // point is on, MAC lookup is enabled and the device IP becomes the camera's address.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Peeking leaves the intent queued, so getNextStartedActivity below can still take it.
        Await.until(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals(VideoActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(camera.isOnHotspot());
        assertEquals(Util.WIFI_AP_STATE.WIFI_AP_STATE_ENABLED, NVTKitModel.getWifiApState());
        // capability bit 3 clear: the camera is found on the hotspot by its MAC
        assertTrue(NVTKitModel.isMacHotSpotAble);
        assertEquals(camera.address(), Util.getDeciceIP());
        Await.until(() -> camera.isSessionOpen());
    }

    @Test
    public void aCameraThatDoesNotAnswerLeavesNoProgressDialog() throws Exception {
        joinWifi("CARDV_0001");
        AlertDialog choice = clickRow(start());
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != choice);
        AlertDialog hotspot = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Stopping the camera after the hotspot dialog opens but before it is accepted makes the
        // connection attempt fail.
        camera.stop();
        hotspot.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> "CAN NOT CONNECT!!".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the latest dialog must no longer be showing, so no progress dialog is
        // left on screen.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void connectWithoutJoiningTheCameraSendsToTheScan() throws Exception {
        // On another SSID, connecting leads to DeviceScanActivity with a toast and opens no
        // session.
        joinWifi("HomeWifi");
        AlertDialog choice = clickRow(start());
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals(DeviceScanActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Connect Device First!!", ShadowToast.getTextOfLatestToast());
        assertFalse(camera.isSessionOpen());
    }

    @Test
    public void deleteRemovesTheSavedCameraAndItsNetwork() throws Exception {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"CARDV_0001\"";
        // Adds and enables a network with the camera's quoted SSID, which deleting is expected to
        // remove along with the saved file.
        wifiManager.enableNetwork(wifiManager.addNetwork(config), true);
        joinWifi("CARDV_0001");
        ListView list = start();
        // The negative button of the row dialog deletes the saved camera.
        clickRow(list).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(Util.device_list_path, "CARDV_0001").exists());
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(wifiManager.getConfiguredNetworks().isEmpty());
    }
}
