/*
 * Checks the recorder's photo album over the recorder's Wi-Fi. setUp seeds an owner whose device
 * has the given ability flags, a Wi-Fi recorder, two channel-0 files and one channel-1 file. The
 * test fakes the Wi-Fi connection, logs in, and uses AppShell's recorder and frontAlbum steps to
 * open the front camera's list. It then deletes one file and checks both the backend rows and the
 * reloaded list.
 */
package com.quararia.chaoda.ui.recorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/** From the app's start (car map, recorder guide, recorder, album on its Wi-Fi): the recorder's SD-card files over its Wi-Fi, by camera; a deleted file leaves the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PhotoAlbumActivityTest {
    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // The ability flags are given as the backend stores them, with the recorder flag on.
        CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1",
                "ability", Map.of("isqingchengqi", false, "xingchejilu", true)));
        // cameraindexs is a comma-separated string here, naming cameras 0 and 1.
        backend.add("wifiRecorder", Map.of("imei", "E1", "cameraindexs", "0,1", "liveurl", "rtsp://127.0.0.1/live"));
        // Adds two channel-0 files whose times, paths and URLs differ only by i; for example, i =
        // 2 gives /sd/front2.mp4.
        for (int i = 1; i <= 2; i++) {
            backend.add("recorderLocalFile", Map.of("imei", "E1", "channel", 0, "lockType", 0,
                    "beginTime", "2024-05-07 10:0" + i + ":00", "localFilePath", "/sd/front" + i + ".mp4",
                    "liveUrl", "http://127.0.0.1/front" + i + ".mp4"));
        }
        // A channel-1 file with no liveUrl, which must stay out of the front list.
        backend.add("recorderLocalFile", Map.of("imei", "E1", "channel", 1, "lockType", 0,
                "beginTime", "2024-05-07 10:05:00", "localFilePath", "/sd/rear.mp4"));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void frontCameraFilesAreListedAndOneIsDeleted() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is set before login so the recorder screens see this network once they open.
        shadowOf(info).setSSID("BS_10086");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        RecyclerView rv = shell.frontAlbum(shell.recorder()).getView().findViewById(R.id.rv);
        // Two rows means only the channel-0 files are listed, not the channel-1 file.
        MainLooper.waitUntil("the front files", () -> ListRows.count(rv) == 2);

        ListRows.first(rv).findViewById(R.id.iv_delete).performClick();

        // Three rows drop to two on the backend once the delete request lands.
        MainLooper.waitUntil("the file deleted", () -> backend.rows("recorderLocalFile").size() == 2);
        MainLooper.waitUntil("the list reloaded", () -> ListRows.count(rv) == 1);
        // The rear file is still at index 1, so the deleted row was one of the front files.
        assertEquals("/sd/rear.mp4", backend.rows("recorderLocalFile").get(1).get("localFilePath"));
    }
}
