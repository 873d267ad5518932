package com.jieli.camera168.ui.device;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.camera168.CameraTestSupport;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.thread.FileScanner;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.util.TimeFormat;
import com.jieli.lib.dv.control.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Browsing the camera's photos and downloading one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DeviceFilesJobsTest {
    private ActivityController<MainActivity> controller;
    private CameraStandIn camera;

    @Before
    public void setUp() throws Exception {
        CameraTestSupport.reset();
        camera = CameraStandIn.start();
        long now = System.currentTimeMillis();
        // A 120-second video ten minutes ago and, on the next line, a photo five minutes ago; only
        // the photo belongs in the photo grid.
        camera.addFile(true, TimeFormat.formatYMDHMS(now - 600_000L), 120);
        camera.addFile(false, TimeFormat.formatYMDHMS(now - 300_000L), 0);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        CameraTestSupport.reset();
    }

    /**
     * Looked up on each call, since the grid may not exist until the tab is shown.
     */
    private RecyclerView photos() {
        return controller.get().findViewById(R.id.device_photo_grid_view);
    }

    @Test
    public void photoIsListedAndDownloadedOnLongPress() {
        controller = CameraTestSupport.connectedApp();
        controller.get().findViewById(R.id.device_picture_txt).performClick();
        // Exactly one child, so the video must not appear here.
        CameraTestSupport.waitFor("photo listed", () -> photos() != null && photos().getChildCount() == 1);

        photos().getChildAt(0).performLongClick();
        // The fragment the main activity currently shows; the dialog is attached to its child
        // fragment manager.
        Fragment live = CameraTestSupport.shown(controller);
        CameraTestSupport.waitFor("download dialog", () -> live.getChildFragmentManager().findFragmentByTag("download_tips_dialog") != null);
        DialogFragment dialog = (DialogFragment) live.getChildFragmentManager().findFragmentByTag("download_tips_dialog");
        // Searches the dialog's view tree for the button whose text is the confirm string.
        button((ViewGroup) dialog.getDialog().getWindow().getDecorView(), controller.get().getString(R.string.confirm)).performClick();

        String done = controller.get().getString(R.string.download_ok);
        // The toast and the non-empty picture list are polled together so the file is complete
        // before it is checked.
        CameraTestSupport.waitFor("photo downloaded", () -> done.equals(ShadowToast.getTextOfLatestToast())
                && !FileScanner.getInstance().getPictureList().isEmpty());
        // Index 1 is the photo, the second file added in setUp.
        CameraStandIn.MediaFile photo = camera.getFiles().get(1);
        File local = new File(FileScanner.getInstance().getPictureList().get(0).getPath());
        assertEquals(photo.name, local.getName());
        assertEquals(photo.size, local.length());
    }

    /**
     * Depth-first search of a view tree for a Button with the given text; it returns the first
     * match in child order.
     */
    private static Button button(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) return (Button) child;
            if (child instanceof ViewGroup) {
                Button found = button((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        // Null when no button in the tree has that text.
        return null;
    }
}
