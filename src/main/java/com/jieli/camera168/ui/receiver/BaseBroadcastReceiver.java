/*
 * Turns two app-specific broadcast actions into messages on the UI Handler given to the
 * constructor: a device access result and a language change. onReceive ignores a null context or
 * intent and an empty action, logs the action, then posts MSG_DEVICE_ACCESS_RESULT with the
 * boolean in obj, or MSG_CHANGE_LANGUAGE with a flag in arg1 and the language in obj. Nothing is
 * posted when the handler is null, and other actions are dropped.
 */
package com.jieli.camera168.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.util.JL_Log;

/**
 * Broadcast receiver base class
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {
    private static String TAG = "BaseBroadcastReceiver";

    /**
     * Both codes are assigned by HandlerManage when the class initializes, so handlers must
     * compare against these fields rather than fixed numbers.
     */
    public static final int MSG_DEVICE_ACCESS_RESULT = HandlerManage.getFreeMessageCode();
    public static final int MSG_CHANGE_LANGUAGE = HandlerManage.getFreeMessageCode();
    private Handler mUIHandler;
    private ClientManager mClientManager;

    public BaseBroadcastReceiver(Handler handler){
        mUIHandler = handler;
        mClientManager = ClientManager.getInstance();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(context == null || intent == null){
            return;
        }
        String action = intent.getAction();
        if(TextUtils.isEmpty(action)){
            return;
        }
        JL_Log.i(TAG,"onReceive :: action : "+action);
        switch (action){
            case "com.jieli.camera168_plus_dev_access":{
                // A missing extra defaults to false, so the handler receives false rather than no
                // message.
                boolean isAllowAccess = intent.getBooleanExtra("allow_access", false);
                sendDeviceAccessResult(isAllowAccess);
                break;
            }
            case "com.jieli.camera168_plus_language_change":{
                boolean isHandle = intent.getBooleanExtra("is_handle",false);
                String language = intent.getStringExtra("change_language");
                if(null!=mUIHandler) {
                    // Message carries only int args, so the flag is packed as 1 or 0 in arg1; the
                    // language in obj is null if the intent lacks that extra.
                    mUIHandler.sendMessage(mUIHandler.obtainMessage(MSG_CHANGE_LANGUAGE, isHandle ? 1 : 0, 0, language));
                }
                break;
            }
        }
    }

    private void sendDeviceAccessResult(boolean isAllowAccess) {
        if(null==mUIHandler){
            return;
        }
        // obtainMessage(what, obj) boxes the boolean into obj, so the receiving handler must cast
        // obj to Boolean.
        mUIHandler.sendMessage(mUIHandler.obtainMessage(MSG_DEVICE_ACCESS_RESULT,isAllowAccess));
    }

    public void release() {

    }
}
