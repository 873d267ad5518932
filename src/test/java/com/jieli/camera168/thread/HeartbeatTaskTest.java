package com.jieli.camera168.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jieli.camera168.CameraTestSupport;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.service.CommunicationService;
import com.jieli.lib.dv.control.CameraStandIn;
import com.jieli.lib.dv.control.DeviceClient;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The keep-alive: missed answers end in a connection timeout; each answer restarts the count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class HeartbeatTaskTest {

    @Test
    public void answeredHeartbeatStaysAliveAndSilenceTimesOut() throws Exception {
        CameraTestSupport.reset();
        // The handler adds to this copy-on-write list while the waits below read it, and neither
        // needs any further locking.
        List<Integer> received = new CopyOnWriteArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(msg.what);
            }
        };
        HeartbeatTask task = new HeartbeatTask(handler);
        task.setPeriodAndTimeout(20, 25); // half a second of silence
        task.start();
        // Twenty resets of 20 ms each cover 0.4 s, which is less than the half-second window, so
        // no timeout may be reported during this loop.
        for (int i = 0; i < 20; i++) { // an answer every period for 0.4 s
            Thread.sleep(20);
            task.resetTimeoutCount();
        }
        // Idling the main looper delivers anything the task has already posted, so the empty check
        // below covers the whole answered phase.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());
        assertTrue(task.isHeartbeatTaskRunning());

        // With no more resets, the wait lasts about one timeout window before the first message
        // arrives.
        CameraTestSupport.waitFor("timeout", () -> !received.isEmpty());
        assertEquals(CommunicationService.MSG_HEARTBEAT_CONNECTION_TIMEOUT, (int) received.get(0));
        // After reporting the timeout, the task no longer counts as running.
        assertFalse(task.isHeartbeatTaskRunning());
    }

    @Test
    public void aKeepAliveIntervalThatIsNoNumberIsIgnored() throws Exception {
        CameraTestSupport.reset();
        CameraStandIn.start();
        ActivityController<MainActivity> app = CameraTestSupport.connectedApp();
        DeviceClient other = new DeviceClient(new DeviceClient.Listener() {
            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onNotify(NotifyInfo info) {
            }
        });
        other.connect(null, 0);
        CameraTestSupport.waitFor("a second client", other::isConnected);
        HashMap<String, String> interval = new HashMap<>();
        // "soon" cannot be parsed as a number, and that is the input under test.
        interval.put("timeout", "soon");
        other.send("KEEP_ALIVE_INTERVAL", interval, null);
        // Nothing answers this message, so the test just waits a fixed half second for the device
        // to handle it.
        long until = System.currentTimeMillis() + 500;
        CameraTestSupport.waitFor("the interval delivered", () -> System.currentTimeMillis() > until);
        // The app's client is still connected, so the bad interval neither dropped nor stopped the
        // connection.
        assertTrue(ClientManager.getInstance().isClientConnected());
        other.disconnect();
        // The activity is torn down and the shared state reset, so the next test starts without
        // this connection.
        app.pause().stop().destroy();
        CameraTestSupport.reset();
    }
}
