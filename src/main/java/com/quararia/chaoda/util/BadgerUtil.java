/*
 * addBadger either cancels the one badge notification or posts it again with the new count. On
 * Android O and later it first registers a minimum-importance channel with badges on.
 */
package com.quararia.chaoda.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The unread count on the launcher icon. Launchers show it from a notification that carries the
 * number, so a count above 0 posts one silent notification and 0 removes it.
 */
public class BadgerUtil {
    private static final String CHANNEL_ID = "badge";
    /**
     * A single fixed id, so each post replaces the previous count and cancel removes exactly that
     * notification.
     */
    private static final int NOTIFICATION_ID = 0xBAD6E;

    public static void addBadger(Context context, int count) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager there is nothing to post or cancel, so the call does
        // nothing.
        if (manager == null) {
            return;
        }
        // Negative counts act like zero; for example, -3 cancels the badge.
        if (count <= 0) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        // Channels exist only from API 26. Registering the same id again on later calls leaves the
        // one channel, so each call can do it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "未读消息", NotificationManager.IMPORTANCE_MIN);
            channel.setShowBadge(true);
            manager.createNotificationChannel(channel);
        }
        // setNumber carries the count and setOnlyAlertOnce keeps updates quiet. For example, count
        // 5 posts number 5 with 5 in the text.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("未读消息")
                .setContentText(count + "条未读消息")
                .setNumber(count)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setOnlyAlertOnce(true)
                .build());
    }
}
