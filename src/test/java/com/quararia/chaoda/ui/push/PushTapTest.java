/*
 * Checks that tapping a push notification leads, through a cold start, to the screen the push
 * names. One test starts MipushActivity with a JSON body. The other sends the push library's click
 * broadcast for a Xiaomi chat message. Both then pass LaunchActivity and AdvertActivity into
 * MainActivity through throughTheSplash. The shell follows each activity that the previous one
 * starts. setUp resets EventBus's default bus so that screens left over from earlier tests cannot
 * react here.
 */
package com.quararia.chaoda.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AdvertActivity;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.MainActivity;
import com.quararia.chaoda.ui.WebViewFragment;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.chat.ChatActivity;
import com.quararia.chaoda.ui.login.LaunchActivity;
import com.xh.baselibrary.model.UserContext;

import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.MainLooper;

/**
 * A tapped push opens the launcher, and the app shell then opens the screen the push
 * names: a web page for an Umeng push of type 0002, the private chat for a Xiaomi chat push.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PushTapTest {
    private BackendServer backend;
    /**
     * Built with the test instance because both tests use it, so tearDown closes it without a null
     * check.
     */
    private final AppShell shell = new AppShell();

    @Before
    public void setUp() throws Exception {
        // screens of earlier tests that were never destroyed still listen on the shared bus
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static field null, the next EventBus.getDefault() builds a fresh bus with no
        // subscribers.
        bus.set(null, null);
        backend = BackendServer.start();
        backend.useAsAppBackend();
        CarOwner.seed(backend, Map.of("equipNum", "E129"));
        backend.add("signSetting", Map.of("dailySign", 5));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        shell.close();
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void anUmengPushOfAPageOpensThatPage() {
        // The body's extra holds pushType 0002 and a url, and the page that ends up opening must
        // load exactly that url.
        Intent tap = new Intent().putExtra("body", "{\"extra\":{\"pushType\":\"0002\",\"url\":\"https://h5.example/notice/5\"}}");
        MipushActivity push = shell.start(Robolectric.buildActivity(MipushActivity.class, tap));
        LaunchActivity launch = shell.follow(push, LaunchActivity.class);
        // The push screen only hands off to the launcher and must finish itself.
        assertTrue(push.isFinishing());

        throughTheSplash(launch);
        MainLooper.waitUntil("the page", () -> shell.current() instanceof WebViewFragment && shell.currentView() != null);
        // Reads the URL from the Robolectric WebView shadow, because no page is really loaded.
        assertEquals("https://h5.example/notice/5", shadowOf((android.webkit.WebView) shell.currentView().findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aXiaomiChatPushOpensThePrivateChat() {
        Application app = RuntimeEnvironment.getApplication();
        // A click intent carrying the push type's name and a PRIVATE conversation message for
        // target am_1.
        Intent clicked = new Intent(PushMessageReceiver.ACTION_CLICKED)
                .putExtra(PushMessageReceiver.EXTRA_PUSH_TYPE, PushType.XIAOMI.name())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new PushNotificationMessage(Conversation.ConversationType.PRIVATE, "am_1", "小王", null));
        app.sendBroadcast(clicked);
        // The receiver starts the launcher from the application, so its intent is read from the
        // shadow application's queue instead of being followed from an activity.
        MainLooper.waitUntil("the launcher", () -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the launcher intent, so the later peek sees only the chat
        // intent.
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());

        throughTheSplash(shell.start(Robolectric.buildActivity(LaunchActivity.class, launch)));
        MainLooper.waitUntil("the chat", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        // The chat intent names no component, so the package manager resolves it and the first
        // handler must be ChatActivity.
        List<android.content.pm.ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(chat, 0);
        assertEquals(ChatActivity.class.getName(), handlers.get(0).activityInfo.name);
        // The conversation's target travels as the targetId query parameter of the intent's data
        // URI.
        assertEquals("am_1", chat.getData().getQueryParameter("targetId"));
    }

    /** The launcher hands the stored login through the splash to the shell. */
    private MainActivity throughTheSplash(LaunchActivity launch) {
        AdvertActivity advert = shell.follow(launch, AdvertActivity.class);
        // Tapping btn_num leaves the splash, and MainActivity follows.
        advert.findViewById(R.id.btn_num).performClick();
        // The shell's activity is set so that shell.current() looks inside MainActivity.
        shell.activity = shell.follow(advert, MainActivity.class);
        return shell.activity;
    }
}
