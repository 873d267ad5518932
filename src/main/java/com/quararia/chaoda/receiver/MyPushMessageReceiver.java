/*
 * Forwards Mi push callbacks to two handlers. Each pass-through message and registration result
 * goes first to a private MiPushBroadcastReceiver and then to the inherited handling, so both push
 * libraries see the same events.
 */
package com.quararia.chaoda.receiver;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.rong.push.platform.mi.MiMessageReceiver;

import org.android.agoo.xiaomi.MiPushBroadcastReceiver;

public class MyPushMessageReceiver extends MiMessageReceiver {
    /**
     * Created once per receiver instance and reused for both callbacks.
     */
    MiPushBroadcastReceiver miPushBroadcastReceiver = new MiPushBroadcastReceiver();
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        miPushBroadcastReceiver.onReceivePassThroughMessage(context,miPushMessage);
        super.onReceivePassThroughMessage(context, miPushMessage);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        miPushBroadcastReceiver.onReceiveRegisterResult(context,miPushCommandMessage);
        super.onReceiveRegisterResult(context, miPushCommandMessage);
    }

}
