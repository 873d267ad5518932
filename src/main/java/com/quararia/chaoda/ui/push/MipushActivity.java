/*
 * Handles a click on a push notification. It reads the JSON "body" extra, copies the extra map
 * into a bundle of string pairs, and posts that bundle as a sticky push-message event. It then
 * opens the launch screen and finishes itself.
 */
package com.quararia.chaoda.ui.push;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.quararia.chaoda.model.PushParam;
import com.quararia.chaoda.ui.login.LaunchActivity;
import com.umeng.message.UmengNotifyClickActivity;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MipushActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent){
        super.onMessage(intent);
        if (intent!=null){
            runOnUiThread(() -> {
                //解析intent
                String data = intent.getStringExtra("body");
                PushParam pushParam = new Gson().fromJson(data,PushParam.class);
                Bundle bundle = new Bundle();
                // An empty or missing extra map leaves the bundle empty, but the event is still
                // posted and the launch screen still opens.
                if(pushParam.getExtra() != null && pushParam.getExtra().size()>0){
                    for (Map.Entry<String, String> entry : pushParam.getExtra().entrySet()) {
                        bundle.putString(entry.getKey(),entry.getValue());
                    }
                }
                // Because the event is sticky, a subscriber that registers after this activity has
                // finished still receives the bundle.
                EventBus.getDefault().postSticky(new EventMessage<Bundle>(EventBusMessageType.TYPE_PUSH_MESSAGE,bundle));
                //启动主界面
                Intent mainIntent = new Intent(MipushActivity.this,LaunchActivity.class);
                startActivity(mainIntent);
                finish();
            });
        }
    }
}
