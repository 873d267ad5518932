// Stand-in for Umeng push's com.umeng.message.UmengMessageHandler (see PushAgent): what the app
// does with a push that arrives while it runs; the service shows nothing here.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
