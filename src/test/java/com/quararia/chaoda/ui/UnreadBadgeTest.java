/*
 * Logs a seeded car owner into the app and its chat client, using a chat user id made of "user_"
 * plus the customer id, a user already placed in a shop group. Two text messages from the same
 * sender, one in the group and one private, must yield a single notification whose number is 2.
 * Clearing the unread state of both conversations must then remove it. Teardown also logs the chat
 * client out and clears ImServer, since both are singletons that outlive the test.
 */
package com.quararia.chaoda.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.MainLooper;

/**
 * The launcher badge: a chat message from the shop counts on the app's launcher badge until
 * it is read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UnreadBadgeTest {
    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.useAsAppBackend();
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        RongIMClient.getInstance().logout();
        ImServer.getInstance().clear();
        backend.stop();
    }

    @Test
    public void anUnreadShopMessageShowsOnTheLauncherBadgeUntilRead() throws Exception {
        // The chat user id takes the "user_" plus customer id form, which the wait below compares
        // with the client's current user id.
        String user = "user_" + CarOwner.seed(backend, Map.of("equipNum", "E134")).customer.get("id");
        backend.add("signSetting", Map.of("dailySign", 5));
        // The membership is set up before login, so the group already exists when the client
        // connects.
        ImServer.getInstance().joinGroup("shop_134", user, "am_134");
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        // No message is published until the chat client reports it is logged in as the seeded
        // user.
        MainLooper.waitUntil("the chat client", () -> user.equals(RongIMClient.getInstance().getCurrentUserId()));
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

        ImServer.getInstance().publish("am_134", Conversation.ConversationType.GROUP, "shop_134", TextMessage.obtain("您好"));
        ImServer.getInstance().publish("am_134", Conversation.ConversationType.PRIVATE, user, TextMessage.obtain("在吗"));

        // Both conditions are checked together because a notification with number 1 can show up
        // before the second message is counted.
        MainLooper.waitUntil("the badge", () -> notifications.getAllNotifications().size() == 1
                && notifications.getAllNotifications().get(0).number == 2);
        Notification badge = notifications.getAllNotifications().get(0);
        // The notification text repeats the count, so it must agree with number 2.
        assertEquals("2条未读消息", badge.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.GROUP, "shop_134");
        // The private conversation is keyed by the sender's id and the group by the group id; both
        // must be cleared before the total falls to zero.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "am_134");
        MainLooper.waitUntil("the badge cleared", () -> notifications.getAllNotifications().isEmpty());
    }
}
