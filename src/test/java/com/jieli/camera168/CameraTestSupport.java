/*
 * Shared helpers for the Robolectric tests. reset returns the camera, the client, the app's files,
 * the service and the singletons to a blank state, and waitFor steps the main looper while
 * background threads and the camera answer. The other methods find and click rows in lists.
 * Robolectric only records service starts and stops, so waitFor plays the host's part on each pass
 * through runServices, creating, commanding and destroying a single CommunicationService. sService
 * and sStartId are static and outlive a test; reset clears the service.
 */
package com.jieli.camera168;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.device.LiveStreamingFragment;
import com.jieli.camera168.ui.widget.media.IjkVideoView;

import org.robolectric.android.controller.ActivityController;

import android.os.Looper;

import com.jieli.camera168.ui.service.CommunicationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import com.jieli.camera168.thread.FileScanner;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceFilesManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.tool.JSonManager;
import com.jieli.camera168.tool.MediaTaskManager;
import com.jieli.camera168.tool.MovConvertMp4Helper;
import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.util.ActivityManager;
import com.jieli.camera168.util.WifiHelper;
import com.jieli.lib.dv.control.CameraStandIn;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test support: a fresh app state per test, and waiting while the main looper and the camera run. */
public final class CameraTestSupport {
    static {
        // the camera's HTTP port is fixed (8080): each test JVM puts its camera on a loopback
        // address of its own, so that runs side by side do not meet
        if (System.getProperty("camera168.device.host") == null) {
            long pid = ProcessHandle.current().pid();
            System.setProperty("camera168.device.host", "127.1." + (pid / 250 % 250 + 1) + "." + (pid % 250 + 1));
        }
    }

    private CameraTestSupport() {
    }

    /**
     * This is the one running service instance, or null when none has been started since the last
     * stop or reset.
     */
    private static ServiceController<CommunicationService> sService;
    /**
     * Start ids increase across all commands and are never reset, so each command gets a new id,
     * as the platform gives.
     */
    private static int sStartId;

    /** Runs the service commands the app sent (the host would start the service). */
    private static void runServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        // Drains every start recorded since the last pass. Intents that name no component, or
        // another service, are dropped.
        while ((intent = app.getNextStartedService()) != null) {
            if (intent.getComponent() == null || !CommunicationService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            // The first start creates the service; later starts only deliver a new command to the
            // same instance.
            if (sService == null) {
                sService = Robolectric.buildService(CommunicationService.class, intent).create();
            }
            sService.withIntent(intent).startCommand(0, ++sStartId);
        }
        // Any recorded stop destroys the current service, whichever component it named, and all
        // stops are drained.
        while ((intent = app.getNextStoppedService()) != null) {
            if (sService != null) {
                sService.destroy();
                sService = null;
            }
        }
    }

    /** Powers the camera off and forgets the app's singletons (they outlive a test's application). */
    public static void reset() {
        // The camera is stopped and the client closed before the singletons are nulled, so the
        // live objects are shut down rather than merely forgotten.
        CameraStandIn.stop();
        ClientManager.getInstance().closeClient();
        // the app's root folder is fixed at class load: empty it so that no test sees another's files
        java.io.File[] files = new java.io.File(com.jieli.camera168.util.Constant.ROOT_PATH).listFiles();
        // listFiles returns null when the folder does not exist, and the loop is skipped in that
        // case.
        if (files != null) {
            for (java.io.File file : files) com.jieli.camera168.util.FileUtil.deleteFile(file);
        }
        if (sService != null) {
            sService.destroy();
            sService = null;
        }
        // For each listed class, every static field whose type is that class itself is set to
        // null, so the next getInstance builds a fresh object. An instance held in a field of
        // another type is left as it is.
        for (Class<?> type : new Class<?>[]{ClientManager.class, DeviceInfoManager.class, SystemHelper.class,
                WifiHelper.class, JSonManager.class, DeviceFilesManager.class, FileScanner.class,
                ActivityManager.class, MediaTaskManager.class, MovConvertMp4Helper.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        field.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    /** Starts the app, connects it to the camera at the code's fixed address and waits for the live view. */
    public static ActivityController<MainActivity> connectedApp() {
        // setup takes MainActivity to resumed. Its first fragment is waited for, because it is
        // added only once the looper runs.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("device list", () -> shown(controller) != null);
        // The address is passed directly, bypassing the list. The wait then needs both the live
        // fragment and a playing video view, since the fragment alone could be present before the
        // stream plays.
        controller.get().connectDeviceByIp("192.168.1.1");
        waitFor("live view", () -> shown(controller) instanceof LiveStreamingFragment
                && ((IjkVideoView) controller.get().findViewById(R.id.live_view)).isPlaying());
        return controller;
    }

    public static Fragment shown(ActivityController<MainActivity> controller) {
        // Returns the fragment currently in the main container, or null before one has been added.
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Clicks the row of a list whose texts include the text. */
    public static void clickRow(RecyclerView list, String text) {
        // The description string is built once, before the wait starts, so a timeout message shows
        // the rows as they were at that moment.
        waitFor("row " + text + " in " + rows(list), () -> rowWith(list, text) != null);
        // The row is looked up again after the wait, and the click goes to the row view itself,
        // not to the matching text view.
        rowWith(list, text).performClick();
    }

    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) out.append(list.getChildAt(i)).append(' ');
        // Lists the laid-out row views alongside the adapter's item count. The two can differ,
        // because only laid-out rows are children.
        return out + "adapter " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount());
    }

    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) return row;
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares characters, so a TextView holding styled text still matches a
        // plain string.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        // Searches the whole subtree depth-first, so text nested in the inner layouts of a row
        // still counts.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Runs the main looper (advancing its clock) until the condition holds, for up to 30 s (a loaded machine answers slowly). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The 30 s limit is real time. Each pass advances the looper's clock by 50 ms and sleeps
        // 10 ms so that background threads and the camera can run.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            // Services run first on each pass, so a start sent during the previous idle has run
            // before the condition is checked.
            runServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked only after running and idling, so even a condition that
            // already holds costs one pass.
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws, so a caller only continues when the condition held within the limit.
        fail("timed out waiting for " + what);
    }
}
