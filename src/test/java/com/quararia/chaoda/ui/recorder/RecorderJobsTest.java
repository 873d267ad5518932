package com.quararia.chaoda.ui.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.jieli.camera168.util.WifiHelper;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.ImageBrowserActivity;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.commonui.dialog.LoadingDialog;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/** From the app's start (car-map tab, recorder guide): the cloud recorder's state, a remote snapshot, a saved live frame, the cloud captures, Wi-Fi live. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RecorderJobsTest {
    private BackendServer backend;
    private CarOwner owner;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        // the Wi-Fi helper is made once per process: point it at this test's application
        WifiHelper.init(RuntimeEnvironment.getApplication());
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1",
                "ability", Map.of("isqingchengqi", false, "xingchejilu", true)));
        // The two channels, 0 and 1, are what make this a two-camera recorder whose switch should
        // show.
        backend.add("recorder", Map.of("device_id", "E1", "isonline", 1, "camera_channel", List.of(0, 1)));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** Logs in, taps the car map's recorder entry and the guide's button; returns the recorder screen. */
    private RecorderActivity openRecorder() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        return shell.recorder();
    }

    private static void waitOnline(RecorderActivity activity) {
        TextView status = activity.findViewById(R.id.tv_online_status);
        // Any non-empty status text counts, because the text is filled in only once the state has
        // been fetched.
        MainLooper.waitUntil("the online state", () -> status.getText().length() > 0);
    }

    /** Opens the recorder and, once it is online, starts the live picture with the play button. */
    private RecorderActivity startLiveView() {
        RecorderActivity activity = openRecorder();
        waitOnline(activity);
        // Before playback starts, the iv_pause button acts as the play button.
        activity.findViewById(R.id.iv_pause).performClick();
        MainLooper.waitUntil("the live picture", () -> activity.mIjkVideoView.isPlaying());
        return activity;
    }

    @Test
    public void anOnlineTwoCameraRecorderOffersSnapshotsAndTheCameraSwitch() {
        RecorderActivity activity = openRecorder();
        waitOnline(activity);
        MainLooper.waitUntil("the camera switch", () -> activity.findViewById(R.id.iv_switch).getVisibility() == View.VISIBLE);
        assertTrue(activity.findViewById(R.id.iv_pic_catch).isClickable());
    }

    @Test
    public void aSnapshotRequestReachesTheRecorder() {
        RecorderActivity activity = openRecorder();
        waitOnline(activity);

        activity.findViewById(R.id.iv_pic_catch).performClick();

        MainLooper.waitUntil("the answer", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one snap row shows that a single tap sent a single request.
        assertEquals(1, backend.rows("snap").size());
    }

    /**
     * Robolectric composes no TextureView layer (its TextureView never gets a surface, and its
     * getBitmap answers null): this one hands getBitmap the frame a test shows on it, as the
     * compositor would hand the stream's frame.
     */
    @Implements(TextureView.class)
    public static class ShownFrameTextureView extends ShadowTextureView {
        /**
         * The test sets this before the activity starts, and each getBitmap call hands out a copy
         * of it.
         */
        static Bitmap shown;

        @Implementation
        protected Bitmap getBitmap() {
            // A new immutable copy is returned, so the saving code cannot change the frame that
            // the assertion later compares against.
            return shown.copy(shown.getConfig(), false);
        }
    }

    /**
     * Native graphics gives bitmaps real pixels, so encoding, decoding and sameAs work on the
     * actual frame.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShownFrameTextureView.class)
    public void aLiveFrameIsSavedToTheGallery() throws Exception {
        // A 16×9 frame filled with one color and a red pixel at (0, 0), so a blank, flipped or
        // cropped save would not match.
        ShownFrameTextureView.shown = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        ShownFrameTextureView.shown.eraseColor(Color.rgb(30, 144, 255));
        ShownFrameTextureView.shown.setPixel(0, 0, Color.RED);
        RecorderActivity activity = startLiveView();

        ButterKnifeClicks.allow();
        activity.findViewById(R.id.iv_cut).performClick();

        MainLooper.waitUntil("the frame saved", () -> "保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file in the app's external Pictures folder is the saved frame.
        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        byte[] png = Files.readAllBytes(saved[0].toPath());
        // sameAs needs equal size, config and every pixel, so the saved file has to keep the
        // frame's pixels exactly.
        assertTrue("the saved picture is the shown frame",
                ShownFrameTextureView.shown.sameAs(BitmapFactory.decodeByteArray(png, 0, png.length)));
    }

    @Test
    public void aLiveViewStoppedByHandOffersPlayAgainAfterThePhoneIsBack() {
        RecorderActivity activity = startLiveView();
        ButterKnifeClicks.allow();
        // The disconnect button stops the live view by hand.
        activity.findViewById(R.id.iv_disconnect).performClick();

        // A pause followed by a resume acts out the phone leaving the app and coming back to it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_pause).getVisibility());
    }

    @Test
    public void myCloudCapturesOpenAsPhotoAndAsVideoOnTheMap() {
        // One photo (type 0) at 10:00 and one video (type 1) at 10:05 with a map position.
        backend.add("recorderFile", Map.of("_productId", owner.device.get("id"), "type", 0, "time", "2024-05-07 10:00:00",
                "mUrl", List.of("https://oss.example/p1.jpg")));
        backend.add("recorderFile", Map.of("_productId", owner.device.get("id"), "type", 1, "time", "2024-05-07 10:05:00",
                "mUrl", List.of("http://127.0.0.1/v1.mp4"), "mPos", Map.of("lat", 30.31, "lng", 120.21)));
        RecorderActivity recorder = openRecorder();
        recorder.findViewById(R.id.iv_my_photo).performClick();
        RecorderCloudFileActivity activity = shell.follow(recorder, RecorderCloudFileActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv);
        MainLooper.waitUntil("the captures", () -> ListRows.count(rv) == 2);

        // Row 1 is the photo, so the list puts the later 10:05 video first, in row 0.
        ListRows.row(rv, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(List.of("https://oss.example/p1.jpg"), next.getStringArrayListExtra("urls"));

        ListRows.row(rv, 0).performClick();
        VideoMapActivity video = shell.follow(activity, VideoMapActivity.class);
        // The video map is centered on the capture's mPos of 30.31, 120.21.
        LatLng spot = ((TextureMapView) video.findViewById(R.id.mapView)).getMap().getMapStatus().target;
        assertEquals(30.31, spot.latitude, 1e-6);
        assertEquals(120.21, spot.longitude, 1e-6);
    }

    /**
     * Sets the SSID reported by the WifiManager's connection info through its shadow.
     */
    private static void joinWifi(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void offTheRecordersHotspotWifiLiveOnlyShowsTheHint() {
        // "Home" is not the recorder's hotspot, and the recorder screen is started directly
        // without a login.
        joinWifi("Home");
        shell = new AppShell();
        RecorderActivity activity = shell.start(Robolectric.buildActivity(RecorderActivity.class));

        activity.findViewById(R.id.iv_wifi_live).performClick();

        // No activity is started; only the hint dialog is shown.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Makes the active network report as a connected Wi-Fi network.
     */
    private static void wifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void wifiLiveClosesOnAnotherNetwork() {
        joinWifi("Home");
        wifiConnected();
        shell = new AppShell();
        WifiLivingActivity activity = shell.start(Robolectric.buildActivity(WifiLivingActivity.class));

        // The broadcast makes the screen check the network again, and on SSID "Home" the screen
        // finishes.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        MainLooper.waitUntil("the screen closed", activity::isFinishing);
    }

    @Test
    public void wifiLivePlaysTheRecordersOwnStream() {
        // A Wi-Fi recorder row matched by imei E1 that supplies the live URL.
        backend.add("wifiRecorder", Map.of("imei", "E1", "cameraindexs", List.of(0, 1), "liveurl", "rtsp://127.0.0.1/live"));
        // Unlike "Home" above, this SSID gets past the check and the Wi-Fi live screen opens.
        joinWifi("BS_10086");
        wifiConnected();
        RecorderActivity recorder = openRecorder();
        recorder.findViewById(R.id.iv_wifi_live).performClick();
        WifiLivingActivity activity = shell.follow(recorder, WifiLivingActivity.class);
        // the system tells of the Wi-Fi connection
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        MainLooper.waitUntil("the live stream", () -> activity.mIjkVideoView.isPlaying());
        // The app's live view and heartbeat are recorded as "_player" and "_heartbeat" on this
        // backend row.
        Map<String, Object> recorderState = backend.rows("wifiRecorder").get(0);
        MainLooper.waitUntil("the live view announced", () -> "1".equals(String.valueOf(recorderState.get("_player"))));
        MainLooper.waitUntil("a heartbeat", () -> recorderState.get("_heartbeat") != null);

        // a shot of the stream: the loading dialog goes when it is taken
        activity.findViewById(R.id.iv_cut).performClick();
        // Right after the tap, the latest dialog is the loading dialog opened for the shot.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        MainLooper.waitUntil("the shot", () -> "保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog is dismissed by the time the saved-picture toast appears.
        assertFalse(loading.isShowing());
    }
}
