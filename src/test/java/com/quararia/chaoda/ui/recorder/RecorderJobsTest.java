package com.quararia.chaoda.ui.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.Debounce;
import testsupport.ListRows;
import testsupport.MainLooper;

/** Jobs 39, 40, 42: the cloud recorder's state, a remote snapshot, the cloud captures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RecorderJobsTest {
    private BackendServer backend;
    private CarOwner owner;

    @Before
    public void setUp() throws Exception {
        Debounce.reset();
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
}
