package com.quararia.chaoda.ui.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.ImageBrowserActivity;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/** Jobs 39-43: the cloud recorder's state, a remote snapshot, a saved live frame, the cloud captures, Wi-Fi live. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RecorderJobsTest {
    private BackendServer backend;
    private CarOwner owner;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1"));
        backend.add("recorder", Map.of("device_id", "E1", "isonline", 1, "camera_channel", List.of(0, 1)));
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void anOnlineTwoCameraRecorderOffersSnapshotsAndTheCameraSwitch() {
        RecorderActivity activity = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tv_online_status);
        MainLooper.waitUntil("the online state", () -> status.getText().length() > 0);
        MainLooper.waitUntil("the camera switch", () -> activity.findViewById(R.id.iv_switch).getVisibility() == View.VISIBLE);
        assertEquals(true, activity.findViewById(R.id.iv_pic_catch).isClickable());
    }

    @Test
    public void aSnapshotRequestReachesTheRecorder() {
        RecorderActivity activity = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        MainLooper.waitUntil("the online state", () -> ((TextView) activity.findViewById(R.id.tv_online_status)).getText().length() > 0);

        activity.findViewById(R.id.iv_pic_catch).performClick();

        MainLooper.waitUntil("the answer", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.rows("snap").size());
    }

    @Test
    public void aCloudPhotoOpensInTheImageBrowser() {
        backend.add("recorderFile", Map.of("_productId", owner.device.get("id"), "type", 0, "time", "2024-05-07 10:00:00",
                "mUrl", List.of("https://oss.example/p1.jpg")));
        RecorderCloudFileActivity activity = Robolectric.buildActivity(RecorderCloudFileActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        MainLooper.waitUntil("the capture", () -> ListRows.count(rv) == 1);

        ListRows.first(rv).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(List.of("https://oss.example/p1.jpg"), next.getStringArrayListExtra("urls"));
        assertFalse(backend.rows("recorderFile").isEmpty());
    }

    private static void joinWifi(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void wifiLiveOpensOnlyOnTheRecordersHotspot() {
        joinWifi("Home");
        RecorderActivity activity = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        activity.findViewById(R.id.iv_wifi_live).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        joinWifi("BS_10086");
        MainLooper.waitUntil("the hint dialog", () -> ShadowDialog.getLatestDialog() != null);
        activity.findViewById(R.id.iv_wifi_live).performClick();
        assertEquals(WifiLivingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLiveFrameIsSavedToTheGallery() {
        RecorderActivity activity = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        MainLooper.waitUntil("the online state", () -> ((TextView) activity.findViewById(R.id.tv_online_status)).getText().length() > 0);
        activity.findViewById(R.id.iv_pause).performClick();
        MainLooper.waitUntil("the live picture", () -> activity.mIjkVideoView.isPlaying());

        ButterKnifeClicks.allow();
        activity.findViewById(R.id.iv_cut).performClick();

        MainLooper.waitUntil("the frame saved", () -> "保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void wifiLivePlaysTheRecordersOwnStream() {
        backend.add("wifiRecorder", Map.of("imei", "E1", "cameraindexs", List.of(0, 1), "liveurl", "rtsp://127.0.0.1/live"));
        joinWifi("BS_10086");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiLivingActivity activity = Robolectric.buildActivity(WifiLivingActivity.class).setup().get();
        // the system tells of the Wi-Fi connection
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        MainLooper.waitUntil("the live stream", () -> activity.mIjkVideoView.isPlaying());
        Map<String, Object> recorder = backend.rows("wifiRecorder").get(0);
        assertEquals("1", String.valueOf(recorder.get("_player")));
        MainLooper.waitUntil("a heartbeat", () -> recorder.get("_heartbeat") != null);
    }
}
