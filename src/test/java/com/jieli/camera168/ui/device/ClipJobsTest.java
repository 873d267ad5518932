package com.jieli.camera168.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.camera168.CameraTestSupport;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.thread.FileScanner;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.jieli.camera168.util.TimeFormat;
import com.jieli.lib.dv.control.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Picking a device video, previewing the clip around it and downloading the clip as .mp4. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ClipJobsTest {
    private ActivityController<MainActivity> controller;
    private CameraStandIn camera;
    /**
     * Start time in epoch ms of the clipped recording; it is also used to build the row text that
     * selects it.
     */
    private long newest;

    @Before
    public void setUp() throws Exception {
        CameraTestSupport.reset();
        camera = CameraStandIn.start();
        // two videos: the newest (shown first) is clipped, the older one an hour before it
        newest = System.currentTimeMillis() - 360_000L;
        camera.addFile(true, TimeFormat.formatYMDHMS(newest), 300);
        camera.addFile(true, TimeFormat.formatYMDHMS(newest - 3_600_000L), 300);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        CameraTestSupport.reset();
    }

    @Test
    public void newestVideoFromTheListIsClippedPreviewedAndDownloaded() {
        controller = CameraTestSupport.connectedApp();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.device_video_txt).performClick();
        // The refresh button exists only once the video tab's content is shown.
        CameraTestSupport.waitFor("video tab", () -> activity.findViewById(R.id.refresh_device_video) != null);
        activity.findViewById(R.id.refresh_device_video).performClick();
        // Two rows, one per seeded recording, before any row is clicked.
        CameraTestSupport.waitFor("video in the list", () -> activity.findViewById(R.id.device_video_grid_view) != null
                && ((RecyclerView) activity.findViewById(R.id.device_video_grid_view)).getChildCount() == 2);
        // Rows are matched by their displayed time in this pattern and the default locale, so
        // newest has to be formatted the same way.
        CameraTestSupport.clickRow(activity.findViewById(R.id.device_video_grid_view),
                new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(new Date(newest)));
        TextView title = activity.findViewById(R.id.top_bar_center_tv);
        // The top bar title switching to the cut-video string marks clip mode.
        CameraTestSupport.waitFor("clip mode", () -> activity.getString(R.string.cut_video).contentEquals(title.getText()));

        activity.findViewById(R.id.preview_play).performClick();
        IjkVideoView player = activity.findViewById(R.id.live_view);
        CameraTestSupport.waitFor("clip preview", player::isPlaying);

        RecyclerView functions = activity.findViewById(R.id.live_control_view);
        CameraTestSupport.clickRow(functions, activity.getString(R.string.download_file));
        // The download is asynchronous, so the local scanner's video list is polled until an .mp4
        // appears.
        CameraTestSupport.waitFor("clip saved as mp4", () -> FileScanner.getInstance().getVideoList().stream()
                .anyMatch(info -> info.getName().endsWith(".mp4")));
        FileInfo clip = FileScanner.getInstance().getVideoList().stream()
                .filter(info -> info.getName().endsWith(".mp4")).findFirst().get();
        assertTrue(new File(clip.getPath()).length() > 0);
        // The .mov path is derived by swapping the extension of the saved clip.
        assertFalse("the .mov is removed after the conversion",
                new File(clip.getPath().replace(".mp4", ".mov")).exists());
        // Downloading a clip leaves both recordings on the camera.
        assertEquals(2, camera.getFiles().size());
    }
}
