/*
 * Drives the recorder download end to end. setUp seeds a car owner whose device has the recorder
 * ability, a Wi-Fi recorder and one front-camera file. The test logs in and opens the album with
 * the phone's Wi-Fi shadowed onto the recorder's hotspot. It taps the file's download button, then
 * plays the download manager by setting the shadowed request's status and broadcasting completion.
 * The receiver must stay silent for a running download and show the completion toast only for a
 * successful one.
 */
package com.quararia.chaoda.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.recorder.RecorderActivity;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/** A recorder file the user downloads is confirmed once the download manager reports it done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DownloadReceiverTest {
    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // The owner's device is E1, and the Wi-Fi recorder and its local file below are keyed to
        // the same imei. Channel 0 is the one AppShell.frontAlbum opens on.
        CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1", "ability", Map.of("isqingchengqi", false, "xingchejilu", true)));
        backend.add("wifiRecorder", Map.of("imei", "E1", "cameraindexs", "0", "liveurl", "rtsp://127.0.0.1/live"));
        backend.add("recorderLocalFile", Map.of("imei", "E1", "channel", 0, "lockType", 0,
                "beginTime", "2024-05-07 10:01:00", "localFilePath", "/sd/front1.mp4", "liveUrl", "http://127.0.0.1/front1.mp4"));
    }

    @After
    public void tearDown() {
        // setUp can fail before login, which leaves shell null.
        if (shell != null) {
            shell.close();
        }
        // Clearing the saved login and stopping the backend keep this test's account and rows from
        // reaching the next test.
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void aFinishedDownloadIsConfirmed() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        // the car tab's recorder entry, its guide, the recorder screen, then its album once the phone is on the recorder's Wi-Fi
        RecorderActivity recorder = shell.recorder();
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        // The SSID carries the same device number E1 the owner was seeded with.
        shadowOf(hotspot).setSSID("BS_E1");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(hotspot);
        RecyclerView rv = shell.frontAlbum(recorder).getView().findViewById(R.id.rv);
        // The one row expected is the single seeded file.
        MainLooper.waitUntil("the file", () -> ListRows.count(rv) == 1);
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));

        ListRows.first(rv).findViewById(R.id.iv_download).performClick();
        // Waits both for the request to be queued and for a receiver of the completion action to
        // be registered; a broadcast sent before the receiver exists would reach nobody.
        MainLooper.waitUntil("the download and its receiver", () -> downloads.getRequestCount() == 1
                && !shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
        DownloadManager.Request request;
        // The shadow keeps requests by id, so the id is read from the first row of an unfiltered
        // query. The try block closes the cursor.
        try (Cursor all = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query())) {
            all.moveToFirst();
            request = downloads.getRequest(all.getLong(all.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)));
        }
        // The download URL must be the liveUrl of the seeded file row.
        assertEquals("http://127.0.0.1/front1.mp4", shadowOf(request).getUri().toString());

        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The condition is already true, so this wait ends at its first check. The assertion after
        // it checks that a running download produced no completion toast.
        MainLooper.waitUntil("the broadcast", () -> true);
        assertNotEquals("下载完成,请到相册查看", ShadowToast.getTextOfLatestToast());

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Same broadcast as before, but now the request is marked successful, so the completion
        // toast must appear.
        MainLooper.waitUntil("the confirmation", () -> "下载完成,请到相册查看".equals(ShadowToast.getTextOfLatestToast()));
    }
}
