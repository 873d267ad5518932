// Stand-in for RongCloud Push's io.rong.push.notification.PushMessageReceiver (not served by any
// registry): the app's receiver of chat push notifications. A broadcast with action ACTION_ARRIVED
// or ACTION_CLICKED, the channel's name in EXTRA_PUSH_TYPE and the PushNotificationMessage in
// EXTRA_MESSAGE is handed to onNotificationMessageArrived/Clicked. A click the app does not
// handle (false) opens the conversation.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.RongIM;
import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.CLICKED";
    public static final String EXTRA_PUSH_TYPE = "pushType";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushType pushType = PushType.valueOf(intent.getStringExtra(EXTRA_PUSH_TYPE));
        PushNotificationMessage message = (PushNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (ACTION_CLICKED.equals(intent.getAction())) {
            if (!onNotificationMessageClicked(context, pushType, message)) {
                RongIM.getInstance().startConversation(context, message.getConversationType(),
                        message.getTargetId(), message.getTargetUserName());
            }
        } else if (ACTION_ARRIVED.equals(intent.getAction())) {
            // The result is ignored and no notification is shown; in RongCloud Push, false lets
            // the SDK post its default notification.
            onNotificationMessageArrived(context, pushType, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType,
                                                         PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType,
                                                         PushNotificationMessage message);
}
