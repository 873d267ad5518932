/*
 * Drives MediaTaskManager against CameraStandIn over a client connection made in setUp. Each test
 * builds a download request whose listener copies every result message with what 83 into a list.
 * The test then waits for the first result and checks its arg1. On success, it also checks that
 * obj names a saved file as large as the camera's.
 */
package com.jieli.camera168.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.google.gson.Gson;
import com.jieli.camera168.CameraTestSupport;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.model.MediaTaskInfo;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.JSonManager;
import com.jieli.camera168.tool.MediaTaskManager;
import com.jieli.camera168.util.TimeFormat;
import com.jieli.lib.dv.control.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The download task: a stop while nothing runs must not cost the next download its file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MediaTaskTest {
    private CameraStandIn camera;

    @Before
    public void setUp() throws Exception {
        CameraTestSupport.reset();
        camera = CameraStandIn.start();
        // The client connects in the background, so isClientConnected is waited for before any
        // task is queued.
        ClientManager.getInstance().createClient("192.168.1.1", 3333);
        CameraTestSupport.waitFor("connected", () -> ClientManager.getInstance().isClientConnected());
        // create starts the task thread, and release in tearDown ends it before reset nulls the
        // manager singleton.
        MediaTaskManager.getInstance().create();
        Thread.sleep(200); // the task thread prepares its looper
    }

    @After
    public void tearDown() {
        // release comes before reset, so the task thread has ended before the client and the
        // singletons are cleared.
        MediaTaskManager.getInstance().release();
        CameraTestSupport.reset();
    }

    /** A download of the file that puts each result it reports into results. */
    private static MediaTaskInfo downloadTask(FileInfo info, List<Message> results) {
        MediaTaskInfo task = new MediaTaskInfo();
        task.setInfo(info);
        task.setOp(163);
        task.setListener(msg -> {
            // Message.obtain(msg) copies the message, because the original can be recycled and
            // reused once the listener returns.
            if (msg.what == 83) results.add(Message.obtain(msg));
        });
        return task;
    }

    @Test
    public void stopWhileIdleKeepsTheNextDownload() throws Exception {
        // addFile's result is turned into JSON by Gson and read back with
        // JSonManager.parseFileInfo, so the request holds the FileInfo that parser produces.
        CameraStandIn.MediaFile photo = camera.addFile(false, TimeFormat.formatYMDHMS(System.currentTimeMillis()), 0);
        FileInfo info = JSonManager.parseFileInfo(new Gson().toJson(photo));
        List<Message> results = new CopyOnWriteArrayList<>();
        MediaTaskInfo task = downloadTask(info, results);

        MediaTaskManager.getInstance().tryToStopTask();
        Thread.sleep(100); // the stop is handled (it drops start requests queued behind it)
        MediaTaskManager.getInstance().tryToStartTask(task);
        CameraTestSupport.waitFor("download result", () -> !results.isEmpty());

        // An arg1 of 1 together with a file on disk of the camera's size shows that the earlier
        // stop left this download whole.
        assertEquals(1, results.get(0).arg1);
        File saved = new File((String) results.get(0).obj);
        assertTrue("downloaded file kept", saved.isFile());
        // photo.size is the size the camera reports, so a truncated or removed file fails here.
        assertEquals(photo.size, saved.length());
    }

    @Test
    public void downloadOfAPhotoGoneFromTheCardReportsFailure() throws Exception {
        FileInfo info = JSonManager.parseFileInfo(new Gson().toJson(camera.addFile(false, TimeFormat.formatYMDHMS(System.currentTimeMillis()), 0)));
        info.setPath("DCIM/P/IMG_deleted.JPG"); // removed from the card after the list was read
        List<Message> results = new CopyOnWriteArrayList<>();
        MediaTaskInfo task = downloadTask(info, results);

        // No stop precedes this start. The camera holds only the file added above, so the changed
        // path names nothing on it.
        MediaTaskManager.getInstance().tryToStartTask(task);
        CameraTestSupport.waitFor("download result", () -> !results.isEmpty());
        // arg1 of 0 is the failed result, delivered to the listener in place of a saved file.
        assertEquals(0, results.get(0).arg1);
    }
}
