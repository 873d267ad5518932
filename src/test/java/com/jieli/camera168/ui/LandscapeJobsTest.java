package com.jieli.camera168.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.camera168.CameraTestSupport;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.UserOpConfigure;
import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.jieli.camera168.ui.widget.timeRuler.TimeRuler;
import com.jieli.camera168.ui.widget.timeRuler.TimeRulerUtil;
import com.jieli.camera168.util.TimeFormat;
import com.jieli.lib.dv.control.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The landscape control screen: opened from the live view, used, and closed with its result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LandscapeJobsTest {
    /**
     * Stays null if a test fails before connecting, which tearDown checks.
     */
    private ActivityController<MainActivity> main;
    /**
     * Built only from the intent the main activity tried to start; the first test destroys it
     * itself.
     */
    private ActivityController<DeviceControlLandscapeActivity> landscape;
    private CameraStandIn camera;

    @Before
    public void setUp() throws Exception {
        CameraTestSupport.reset();
        camera = CameraStandIn.start();
    }

    @After
    public void tearDown() {
        // The first test already destroys the landscape activity, so the isDestroyed check keeps
        // it from being destroyed twice.
        if (landscape != null && !landscape.get().isDestroyed()) landscape.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        CameraTestSupport.reset();
    }

    @Test
    public void fullScreenShowsTheStreamTakesAPhotoAndReturnsItsState() {
        main = CameraTestSupport.connectedApp();
        RecyclerView functions = main.get().findViewById(R.id.live_control_view);
        CameraTestSupport.clickRow(functions, main.get().getString(R.string.full_screen));
        // Robolectric records the launch instead of performing it; the recorded intent and request
        // are replayed below.
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(DeviceControlLandscapeActivity.class.getName(), request.intent.getComponent().getClassName());
        // Moves the main activity into the background, as the real launch would, before the
        // landscape activity starts.
        main.pause().stop();

        landscape = Robolectric.buildActivity(DeviceControlLandscapeActivity.class, request.intent).setup();
        IjkVideoView player = landscape.get().findViewById(R.id.player_view);
        CameraTestSupport.waitFor("landscape stream", player::isPlaying);
        landscape.get().findViewById(R.id.landscape_take_photo).performClick();
        CameraTestSupport.waitFor("photo on the card", () -> camera.getFiles().size() == 1);

        landscape.get().findViewById(R.id.landscape_exit_full_screen).performClick();
        // Clicking exit finishes the activity; its result code and intent are then read from its
        // shadow.
        CameraTestSupport.waitFor("landscape closed", () -> landscape.get().isFinishing());
        ShadowActivity result = shadowOf(landscape.get());
        // The test expects result code 3344, with the user operation config under the
        // "user_op_config" extra and timer mode 0.
        assertEquals(3344, result.getResultCode());
        UserOpConfigure configure = (UserOpConfigure) result.getResultIntent().getSerializableExtra("user_op_config");
        assertNotNull(configure);
        assertEquals(0, configure.getTimerMode());
        landscape.pause().stop().destroy();

        // Result delivery is manual as well: the recorded request intent is passed back with the
        // captured code and data.
        shadowOf(main.get()).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        // Bringing the main activity back must restart its live view, which the wait below checks.
        main.restart().resume();
        IjkVideoView live = main.get().findViewById(R.id.live_view);
        CameraTestSupport.waitFor("live view again", live::isPlaying);
    }

    @Test
    public void playbackChosenFullScreenStaysAfterTheScreenComesBack() {
        // One hour of video (3600 s) starting 61 minutes ago, so it ends a minute before now.
        camera.addFile(true, TimeFormat.formatYMDHMS(System.currentTimeMillis() - 3_660_000L), 3600);
        main = CameraTestSupport.connectedApp();
        CameraTestSupport.clickRow(main.get().findViewById(R.id.live_control_view), main.get().getString(R.string.full_screen));
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        main.pause().stop();
        landscape = Robolectric.buildActivity(DeviceControlLandscapeActivity.class, request.intent).setup();
        TimeRuler ruler = landscape.get().findViewById(R.id.landscape_time_ruler);
        CameraTestSupport.waitFor("recording on the ruler", () -> ruler.getFileInfoList() != null && !ruler.getFileInfoList().isEmpty());
        // drag the ruler so that half an hour ago is under its centre mark: playback mode
        long min = ruler.getMinLeftTimeMs();
        // Scrollable pixel range: the ruler width minus the screen width.
        float span = ruler.getWidth() - TimeRulerUtil.getScreenResolution(landscape.get())[0];
        // Maps the target time, half an hour ago, linearly from [min, max] onto [0, span] and
        // negates it to give the ruler's left offset; e.g. with a 4 h range, a target 1 h after
        // min and a span of 4000 px, left is -1000.
        float left = -(System.currentTimeMillis() - 1_800_000L - min) * span / (ruler.getMaxRightTimeMs() - min);
        long t = SystemClock.uptimeMillis();
        // The drag starts at x=160 and moves by (left - current left), so the ruler ends at the
        // computed offset.
        float x = 160 + left - ruler.getLeft();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (160 + x) / 2, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 10, 0));
        View preview = landscape.get().findViewById(R.id.landscape_preview_layout);
        CameraTestSupport.waitFor("playback mode", () -> preview.getVisibility() == View.VISIBLE);

        // Pausing and resuming stand in for the screen going away and coming back.
        landscape.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds of idling, the ruler must still sit more than ten minutes before now,
        // so it did not jump back to the live end.
        assertTrue("still at the recording", ruler.getCurrentTimeMs() < System.currentTimeMillis() - 600_000L);
    }
}
