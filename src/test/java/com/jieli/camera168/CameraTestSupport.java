package com.jieli.camera168;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
    private CameraTestSupport() {
    }

    private static ServiceController<CommunicationService> sService;
    private static int sStartId;

    /** Runs the service commands the app sent (the host would start the service). */
    private static void runServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            if (intent.getComponent() == null || !CommunicationService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            if (sService == null) {
                sService = Robolectric.buildService(CommunicationService.class, intent).create();
            }
            sService.withIntent(intent).startCommand(0, ++sStartId);
        }
        while ((intent = app.getNextStoppedService()) != null) {
            if (sService != null) {
                sService.destroy();
                sService = null;
            }
        }
    }

    /** Powers the camera off and forgets the app's singletons (they outlive a test's application). */
    public static void reset() {
        CameraStandIn.stop();
        ClientManager.getInstance().closeClient();
        if (sService != null) {
            sService.destroy();
            sService = null;
        }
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

    /** Runs the main looper (advancing its clock) until the condition holds, for up to 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            runServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }
}
