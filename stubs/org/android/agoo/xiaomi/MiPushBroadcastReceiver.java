// Stand-in for Umeng/Agoo's Xiaomi channel receiver org.android.agoo.xiaomi.MiPushBroadcastReceiver
// (not served by any registry). The app creates one and hands it the Xiaomi callbacks: a relayed
// pass-through message goes, as an Umeng push with the message's extras, to the message handler the
// app set on PushAgent; no Agoo push service stands behind it, so a register result does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiPushBroadcastReceiver {

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        UMessage push = new UMessage();
        push.extra = message.extra;
        PushAgent.getInstance(context).getMessageHandler().dealWithNotificationMessage(context, push);
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
