/*
 * Opens PhotoViewFragment inside CommonActivity the way the app does, by passing the fragment's
 * simple class name and its argument bundle as intent extras. It checks that a two-path list
 * opened at index 1 shows the counter "2 / 2" and the second file's name in the top bar.
 */
package com.jieli.camera168.ui.browse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.jieli.camera168.CameraTestSupport;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.ui.CommonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The photo viewer opened on a list of file paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PhotoViewFragmentTest {
    private ActivityController<CommonActivity> controller;

    @After
    public void tearDown() {
        // controller stays null when a test fails before building the activity, so the teardown is
        // guarded.
        if (controller != null) controller.pause().stop().destroy();
        CameraTestSupport.reset();
    }

    @Test
    public void aListOfPathsOpensOnTheChosenPhoto() {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"));
        // Index 1 is zero-based and picks "/sdcard/DCIM/b.jpg", which the counter shows as photo 2
        // of 2.
        PhotoViewFragment viewer = PhotoViewFragment.newInstance(paths, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra("fragment_name", PhotoViewFragment.class.getSimpleName())
                .putExtra("fragment_bundle", viewer.getBundle());
        controller = Robolectric.buildActivity(CommonActivity.class, intent).setup();
        // The counter is polled rather than read once, because its text may be set only after
        // setup returns.
        CameraTestSupport.waitFor("the viewer", () -> "2 / 2".contentEquals(
                ((TextView) controller.get().findViewById(R.id.photo_view_counter)).getText()));
        // The title is the last path segment: "/sdcard/DCIM/b.jpg" shows as "b.jpg".
        assertEquals("b.jpg", ((TextView) controller.get().findViewById(R.id.top_bar_center_tv)).getText().toString());
    }
}
