/*
 * Handles notifications delivered through the Rong push library. Arrivals are left to the
 * library's default handling. Clicks on Xiaomi or Meizu notifications open LaunchActivity and pass
 * the notification on as a sticky EventBus event, serialized as JSON and tagged with the IM push
 * type.
 */
package com.quararia.chaoda.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.quararia.chaoda.ui.login.LaunchActivity;
import com.quararia.chaoda.util.PushConstant;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.greenrobot.eventbus.EventBus;

public class MyRongPushReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Returning false leaves an arrived notification to the library's default display.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Only these two push types are handled here; any other type returns false so the
        // library's own click handling runs.
        if (pushType == PushType.XIAOMI || pushType == PushType.MEIZU) {
            Log.i("onNotification1111", "onNotificationMessageClicked");
            Bundle b = new Bundle();
            b.putString("pushType", String.valueOf(PushConstant.IM_PUSH));
            b.putString("pushNotificationMessage", new Gson().toJson(pushNotificationMessage));
            Intent intent = new Intent(context, LaunchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // The intent carries no extras. The bundle travels only by this sticky post, which
            // EventBus keeps so that a subscriber registering after the activity starts still
            // receives it.
            EventBus.getDefault().postSticky(new EventMessage<>(EventBusMessageType.TYPE_PUSH_MESSAGE, b));
            return true;
        }
        return false;
    }
}
