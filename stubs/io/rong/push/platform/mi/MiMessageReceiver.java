// Stand-in for RongCloud Push's io.rong.push.platform.mi.MiMessageReceiver (not served by any
// registry): Rong's receiver of Xiaomi push callbacks. A broadcast carrying a MiPushMessage or a
// MiPushCommandMessage in EXTRA_MESSAGE is handed to onReceivePassThroughMessage or
// onReceiveRegisterResult. No Rong push service stands behind it, so those do nothing here.
package io.rong.push.platform.mi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * Extends BroadcastReceiver and reads one extra; RongCloud's class extends the Xiaomi SDK's
 * PushMessageReceiver, which delivers these callbacks from Xiaomi's own intents.
 */
public class MiMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof MiPushMessage) {
            onReceivePassThroughMessage(context, (MiPushMessage) message);
        } else if (message instanceof MiPushCommandMessage) {
            onReceiveRegisterResult(context, (MiPushCommandMessage) message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
