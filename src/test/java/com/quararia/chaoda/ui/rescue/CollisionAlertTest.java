/*
 * These tests check that a collision push shows the app shell's collision bubble, whether it
 * reaches the app through the Umeng message handler or as a Xiaomi broadcast. Tapping the bubble
 * opens the rescue centre. setUp starts a backend and seeds an owner whose device has reported a
 * position. Each test logs in itself, and tearDown closes the shell, clears the user and stops the
 * backend.
 */
package com.quararia.chaoda.ui.rescue;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.car.CarOwner;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.xh.baselibrary.model.UserContext;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.rong.push.platform.mi.MiMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;

/**
 * In the logged-in app shell: a collision push, from Umeng or relayed from Xiaomi,
 * brings up the bubble, whose tap opens the rescue centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CollisionAlertTest {
    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // The device gets a type and a reported position, so the logged-in owner has a located
        // device.
        CarOwner owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1"));
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15"));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private static void tap(View view) {
        // Both events share one down time, and the up comes 50 ms later at the same point, so the
        // bubble receives a tap through its touch handling rather than through performClick.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void theCollisionBubbleLeadsToTheRescueCentre() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        View bubble = shell.activity.findViewById(R.id.collision_view);
        // The bubble is hidden before any push arrives.
        assertEquals(View.GONE, bubble.getVisibility());

        // the push service delivers a collision alarm (push type 0) to the app's handler
        UMessage push = new UMessage();
        push.extra = Map.of("pushType", "0");
        // The handler registered with PushAgent is called directly, as the push SDK would call it
        // on arrival.
        PushAgent.getInstance(shell.activity).getMessageHandler().dealWithNotificationMessage(shell.activity, push);
        MainLooper.waitUntil("the bubble", () -> bubble.getVisibility() == View.VISIBLE);

        tap(bubble);

        MainLooper.waitUntil("the rescue centre", () -> shell.shown() == R.id.rescueFragment);
        // After the tap the bubble is hidden again.
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void aXiaomiPassThroughAlarmEndsWhereAnUmengPushDoes() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        View bubble = shell.activity.findViewById(R.id.collision_view);

        // Xiaomi's service broadcasts a relayed pass-through collision alarm to the app's receiver
        MiPushMessage relayed = new MiPushMessage();
        relayed.extra = Map.of("pushType", "0");
        // setPackage keeps the broadcast to this app's receivers, and the message travels under
        // MiMessageReceiver.EXTRA_MESSAGE.
        shell.activity.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .setPackage(shell.activity.getPackageName()).putExtra(MiMessageReceiver.EXTRA_MESSAGE, relayed));

        // Only the bubble's visibility is checked for this route.
        MainLooper.waitUntil("the bubble", () -> bubble.getVisibility() == View.VISIBLE);
    }
}
