package com.jieli.camera168.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.camera168.CameraTestSupport;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.jieli.camera168.ui.widget.timeRuler.TimeRuler;
import com.jieli.camera168.ui.widget.timeRuler.TimeRulerUtil;
import com.jieli.camera168.util.PreferencesHelper;
import com.jieli.camera168.util.TimeFormat;
import com.jieli.lib.dv.control.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Playing back a recording from the time ruler, with pause, speed and mute. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PlaybackJobsTest {
    private ActivityController<MainActivity> controller;
    private CameraStandIn camera;

    @Before
    public void setUp() throws Exception {
        CameraTestSupport.reset();
        camera = CameraStandIn.start();
        // an hour of recording that ended a minute ago
        camera.addFile(true, TimeFormat.formatYMDHMS(System.currentTimeMillis() - 3_660_000L), 3600);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        CameraTestSupport.reset();
    }

    /**
     * Simulates a finger drag as down, two moves and up, 50 ms apart at y=10; the halfway move
     * makes the gesture move in steps rather than jump.
     */
    private void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void dragIntoTheRecordingPlaysItBack() {
        controller = CameraTestSupport.connectedApp();
        TimeRuler ruler = controller.get().findViewById(R.id.live_time_ruler);
        // The ruler is filled from the camera's file list asynchronously, so its range is only
        // valid once files appear.
        CameraTestSupport.waitFor("recording on the ruler", () -> ruler.getFileInfoList() != null && !ruler.getFileInfoList().isEmpty());
        // drag the ruler so that half an hour ago is under its centre mark
        long min = ruler.getMinLeftTimeMs();
        long max = ruler.getMaxRightTimeMs();
        // Scrollable pixels: the ruler width minus the screen width.
        float span = ruler.getWidth() - TimeRulerUtil.getScreenResolution(controller.get())[0];
        // Linear map of the target time onto the scroll range, negated as an offset; e.g. with max
        // - min of 2 h and a span of 2000 px, a target 30 min after min gives -500.
        float left = -(System.currentTimeMillis() - 1_800_000L - min) * span / (max - min);
        // Drags by the difference between the wanted and the current left edge, starting at x=160.
        drag(ruler, 160, 160 + left - ruler.getLeft());
        android.widget.TextView title = controller.get().findViewById(R.id.top_bar_center_tv);
        String playback = controller.get().getString(R.string.playback);
        // The title switching to the playback string marks that the ruler position selected a
        // recording.
        CameraTestSupport.waitFor("playback mode", () -> playback.contentEquals(title.getText()));
        controller.get().findViewById(R.id.preview_play).performClick();
        IjkVideoView player = controller.get().findViewById(R.id.live_view);
        CameraTestSupport.waitFor("playing back", player::isPlaying);
        assertTrue(camera.playingFile() != null);

        RecyclerView functions = controller.get().findViewById(R.id.live_control_view);
        CameraTestSupport.clickRow(functions, controller.get().getString(R.string.play_speed));
        // One click on the speed row moves the camera to play level 1, which the test names 2x.
        CameraTestSupport.waitFor("2x on the camera", () -> camera.playLevel() == 1);

        CameraTestSupport.clickRow(functions, controller.get().getString(R.string.record_sound));
        // Mute is stored at once under "playback_mute_state", so no wait is needed.
        assertTrue(PreferencesHelper.getSharedPreferences(controller.get()).getBoolean("playback_mute_state", false));

        long t = SystemClock.uptimeMillis(); // a tap on the picture shows the play/pause button
        // A down and an up 50 ms apart at the same point count as a tap.
        player.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        View play = controller.get().findViewById(R.id.preview_play);
        CameraTestSupport.waitFor("pause button", () -> play.getVisibility() == View.VISIBLE);
        play.performClick();
        // Clicking the shown button while playing pauses the player.
        CameraTestSupport.waitFor("paused", () -> !player.isPlaying());
    }
}
