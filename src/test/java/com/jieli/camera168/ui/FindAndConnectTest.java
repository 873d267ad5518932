/*
 * Robolectric tests of how MainActivity finds and connects to a camera. setUp starts CameraStandIn
 * and fakes the phone's Wi-Fi: two scan results with only one belonging to the camera, a
 * connection to that network, and a DHCP gateway at the camera's fixed address. The tests read the
 * device list's adapter and the fragment in the main container. They also inspect the service
 * intent that a connect request records, while CameraTestSupport.waitFor runs the looper and the
 * service.
 */
package com.jieli.camera168.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.camera168.CameraTestSupport;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceInfo;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.ui.device.DeviceListAdapter;
import com.jieli.camera168.ui.device.LiveStreamingFragment;
import com.jieli.lib.dv.control.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

/** Finding the cameras (AP scan, STA search) and connecting to one with the access handshake. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class FindAndConnectTest {
    private ActivityController<MainActivity> controller;
    private CameraStandIn camera;

    @Before
    public void setUp() throws Exception {
        CameraTestSupport.reset();
        camera = CameraStandIn.start();
        // the phone sees the camera's access point and has joined it; its gateway is the camera
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The second result is another network, so a list of exactly one entry shows that only the
        // camera's access point was kept.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance(camera.getApSsid(), "00:11:22:33:44:55", "[WPA2-PSK-CCMP]", -40, 2412),
                ShadowScanResult.newInstance("home", "00:11:22:33:44:66", "[WPA2-PSK-CCMP]", -50, 2412)));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(camera.getApSsid());
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo stores an IPv4 address as an int with the first octet in the lowest byte, which
        // is why the constant reads backwards.
        dhcp.gateway = 0x0101A8C0; // 192.168.1.1
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    @After
    public void tearDown() {
        // controller is null when a test failed before building the activity. The activity is
        // taken down before reset clears the singletons it may still use.
        if (controller != null) controller.pause().stop().destroy();
        CameraTestSupport.reset();
    }

    private RecyclerView deviceList() {
        return controller.get().findViewById(R.id.device_list_view);
    }

    private DeviceInfo listed(int position) {
        // Items are read from the adapter, so entries count even before their rows are laid out.
        return ((DeviceListAdapter) deviceList().getAdapter()).getItem(position);
    }

    private Fragment shown() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void listsTheCameraByApScanThenBySearchAfterSwitchingMode() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Exactly one item is required, so the other network in the scan must not be listed.
        CameraTestSupport.waitFor("AP list", () -> deviceList().getAdapter() != null && deviceList().getAdapter().getItemCount() == 1);
        assertEquals(camera.getApSsid(), listed(0).getApSSID());

        controller.get().findViewById(R.id.top_bar_right_tv).performClick(); // AP -> STA, searches again
        // (the search answers come in a burst here, so the same camera may be listed more than once)
        CameraTestSupport.waitFor("STA list", () -> deviceList().getAdapter().getItemCount() >= 1 && listed(0).getIP() != null);
        // After the switch, the first entry carries the camera's address from the search rather
        // than only an SSID.
        assertEquals(camera.getAddress(), listed(0).getIP());
        assertEquals(1, listed(0).getWorkStatus());
    }

    @Test
    public void connectByIpLeavesThePortToTheService() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The second argument is passed through to the recorded start. The intent is inspected
        // rather than run, so no service is created in this test.
        controller.get().connectDeviceByIp("192.168.1.1", 1);
        Intent command = null;
        // Drains every recorded start and keeps the last one whose service_command extra is 1. The
        // default of -1 skips intents without that extra.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (next.getIntExtra("service_command", -1) == 1) command = next;
        }
        assertNotNull(command);
        assertEquals("192.168.1.1", command.getStringExtra("connect_ip"));
        // Passing 1 must not add a connect_port extra, which leaves the port to the service.
        assertFalse("the connection type is no port", command.hasExtra("connect_port"));
    }

    @Test
    public void tappingTheCameraConnectsAndShowsTheLiveView() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CameraTestSupport.waitFor("AP list", () -> deviceList().getAdapter() != null && deviceList().getAdapter().getItemCount() == 1);
        // The adapter can hold the item before the RecyclerView lays out a row, so clicking needs
        // this second wait.
        CameraTestSupport.waitFor("row laid out", () -> deviceList().getChildCount() == 1);

        // The click goes to the row view, so it runs whatever click handler the adapter set on it.
        deviceList().getChildAt(0).performClick();
        CameraTestSupport.waitFor("live view", () -> shown() instanceof LiveStreamingFragment);

        String ip = ClientManager.getInstance().getClientConnectedIpAddress();
        // The connected address is the camera's own, which shows that the tap on the access-point
        // entry reached the camera.
        assertEquals(camera.getAddress(), ip);
        DeviceInfoManager devices = DeviceInfoManager.getInstance();
        // The handshake results are kept per address in DeviceInfoManager: the description, the
        // UUID the camera reports, and the device's access point name.
        assertNotNull("description fetched in the handshake", devices.getDeviceDesc(ip));
        assertEquals("cam168-0001", devices.getUUID(ip));
        assertEquals(camera.getApSsid(), devices.getDeviceInfo(ip).getApSSID());
    }
}
