// Stand-in for Umeng/Agoo's Xiaomi channel receiver org.android.agoo.xiaomi.MiPushBroadcastReceiver
// (not served by any registry). The app creates one and hands it the Xiaomi callbacks; no Agoo push
// service stands behind it, so they do nothing here.
package org.android.agoo.xiaomi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiPushBroadcastReceiver {

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
