package com.jieli.camera168.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;


import androidx.recyclerview.widget.RecyclerView;

import com.jieli.camera168.CameraTestSupport;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.UserOpConfigure;
import com.jieli.camera168.ui.widget.media.IjkVideoView;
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

/** The landscape control screen: opened from the live view, used, and closed with its result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LandscapeJobsTest {
    private ActivityController<MainActivity> main;
    private ActivityController<DeviceControlLandscapeActivity> landscape;
    private CameraStandIn camera;

    @Before
    public void setUp() throws Exception {
        CameraTestSupport.reset();
        camera = CameraStandIn.start();
    }

    @After
    public void tearDown() {
        if (landscape != null && !landscape.get().isDestroyed()) landscape.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        CameraTestSupport.reset();
    }

    @Test
    public void fullScreenShowsTheStreamTakesAPhotoAndReturnsItsState() {
        main = CameraTestSupport.connectedApp();
        RecyclerView functions = main.get().findViewById(R.id.live_control_view);
        CameraTestSupport.clickRow(functions, main.get().getString(R.string.full_screen));
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(DeviceControlLandscapeActivity.class.getName(), request.intent.getComponent().getClassName());
        main.pause().stop();

        landscape = Robolectric.buildActivity(DeviceControlLandscapeActivity.class, request.intent).setup();
        IjkVideoView player = landscape.get().findViewById(R.id.player_view);
        CameraTestSupport.waitFor("landscape stream", player::isPlaying);
        landscape.get().findViewById(R.id.landscape_take_photo).performClick();
        CameraTestSupport.waitFor("photo on the card", () -> camera.getFiles().size() == 1);

        landscape.get().findViewById(R.id.landscape_exit_full_screen).performClick();
        CameraTestSupport.waitFor("landscape closed", () -> landscape.get().isFinishing());
        ShadowActivity result = shadowOf(landscape.get());
        assertEquals(3344, result.getResultCode());
        UserOpConfigure configure = (UserOpConfigure) result.getResultIntent().getSerializableExtra("user_op_config");
        assertNotNull(configure);
        assertEquals(0, configure.getTimerMode());
        landscape.pause().stop().destroy();

        shadowOf(main.get()).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        main.restart().resume();
        IjkVideoView live = main.get().findViewById(R.id.live_view);
        CameraTestSupport.waitFor("live view again", live::isPlaying);
    }
}
