package com.jieli.camera168.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.camera168.CameraTestSupport;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.thread.FileScanner;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.lib.dv.control.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/** The live view's jobs: preview, photo and recording, on the camera's card or from the stream. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LiveStreamingJobsTest {
    private ActivityController<MainActivity> controller;
    private CameraStandIn camera;

    @Before
    public void setUp() throws Exception {
        CameraTestSupport.reset();
        camera = CameraStandIn.start();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        CameraTestSupport.reset();
    }

    private RecyclerView functions() {
        return controller.get().findViewById(R.id.live_control_view);
    }

    @Test
    public void connectingShowsTheLiveStream() {
        controller = CameraTestSupport.connectedApp();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.live_view).getVisibility());
        assertEquals("1280", camera.getSetting("VIDEO_PARAM", "w"));
    }

    @Test
    public void photoIsTakenOnTheCardAndDownloaded() {
        controller = CameraTestSupport.connectedApp();
        CameraTestSupport.clickRow(functions(), controller.get().getString(R.string.take_photo));
        CameraTestSupport.waitFor("photo on the card", () -> camera.getFiles().size() == 1);
        // A card photo is also downloaded, and its local name and byte length must equal those of
        // the camera's file.
        CameraTestSupport.waitFor("photo downloaded", () -> !FileScanner.getInstance().getPictureList().isEmpty());
        FileInfo local = FileScanner.getInstance().getPictureList().get(0);
        assertEquals(camera.getFiles().get(0).name, local.getName());
        assertEquals(camera.getFiles().get(0).size, new File(local.getPath()).length());
    }

    @Test
    public void photoWithoutCardIsTakenFromTheStream() {
        controller = CameraTestSupport.connectedApp();
        // Taking the card out is reported to the app, which the next wait checks through the
        // device info for the camera's address.
        camera.setCardOnline(false);
        CameraTestSupport.waitFor("card out", () -> !com.jieli.camera168.tool.DeviceInfoManager.getInstance()
                .isCardOnLine(camera.getAddress()));
        CameraTestSupport.clickRow(functions(), controller.get().getString(R.string.take_photo));
        CameraTestSupport.waitFor("captured picture", () -> !FileScanner.getInstance().getPictureList().isEmpty());
        // Nothing was stored on the camera, so the picture must have come from the stream.
        assertTrue(camera.getFiles().isEmpty());
        CameraTestSupport.waitFor("a .jpg from the stream", () -> FileScanner.getInstance().getPictureList().stream()
                .anyMatch(info -> info.getName().startsWith("IMG_") && info.getName().endsWith(".jpg")));
    }

    @Test
    public void recordingStartsAndStopsOnTheCard() {
        controller = CameraTestSupport.connectedApp();
        View flag = controller.get().findViewById(R.id.record_flag);
        CameraTestSupport.clickRow(functions(), controller.get().getString(R.string.video));
        // The camera's recording state and the on-screen record flag must agree.
        CameraTestSupport.waitFor("recording", () -> camera.isRecording() && flag.getVisibility() == View.VISIBLE);

        // The same row starts and stops recording.
        CameraTestSupport.clickRow(functions(), controller.get().getString(R.string.video)); // toggles
        CameraTestSupport.waitFor("stopped", () -> !camera.isRecording() && flag.getVisibility() != View.VISIBLE);
        List<CameraStandIn.MediaFile> files = camera.getFiles();
        // Stopping leaves exactly one file on the card, and it is a video.
        assertEquals(1, files.size());
        assertTrue(files.get(0).video);
        // isShown is false whenever the flag itself is not visible, so this repeats the wait's
        // check.
        assertFalse(flag.isShown());
    }
}
