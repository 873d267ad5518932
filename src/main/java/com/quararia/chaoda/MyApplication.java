/*
 * Runs once at process start and sets up process-wide services in order: the user context, loading
 * views, update checker, WeChat registration, push registration and push handling, and finally the
 * navigation hooks that library code calls. The push registration callback stores the device token
 * in a field that getUmengToken reads later. Notifications become a sticky EventBus event that
 * carries their extras as a Bundle.
 */
package com.quararia.chaoda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.billy.android.loading.Gloading;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.jieli.camera168.MainApplication;
import com.quararia.chaoda.ui.car.CarActivity;
import com.quararia.chaoda.ui.login.LoginActivity;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xh.baselibrary.adapter.GlobalAdapter;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.service.wrap.AppServiceWrap;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * The chaoda app: hands its context to UserContext (BaseContext, the database and the HTTP
 * clients read it), installs the loading-state views, the update checker and the WeChat app id,
 * and tells the library code how to open the login and car pages.
 */
public class MyApplication extends MainApplication {
    /**
     * The device token the push service registered; null until it has.
     */
    private String umengToken;

    @Override
    public void onCreate() {
        // Android requires an Application override to call the parent, and doing it first means
        // every step below runs after MainApplication's own setup.
        super.onCreate();
        // Initialised before the other services, so anything they trigger that reads UserContext
        // finds the context already set.
        UserContext.init(this);
        Gloading.initDefault(new GlobalAdapter());
        AppUpdateUtils.init(this);
        // The same id is passed to createWXAPI and to registerApp, and the returned API object is
        // not kept.
        WXAPIFactory.createWXAPI(this, AccountViewModel.WX_APP_ID, true).registerApp(AccountViewModel.WX_APP_ID);
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Replaced on each successful registration; onFailure leaves the earlier value in
                // place, which is null if none has succeeded.
                umengToken = deviceToken;
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        // a push that arrives while the app runs goes to MainActivity with its extras
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // The parent handler runs first, so the default notification handling still
                // happens before the event is posted.
                super.dealWithNotificationMessage(context, msg);
                Bundle bundle = new Bundle();
                // With no extras the event is still posted, and it carries an empty Bundle.
                if (msg.extra != null) {
                    for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                        bundle.putString(entry.getKey(), entry.getValue());
                    }
                }
                // The event is sticky, so a subscriber that registers after the push still
                // receives it, and a newer push replaces it.
                EventBus.getDefault().postSticky(new EventMessage<>(EventBusMessageType.TYPE_PUSH_MESSAGE_ARRIVE, bundle));
            }
        });
        AppServiceWrap.getInstance().setAppService(new AppServiceWrap.AppService() {
            @Override
            public void goLoginPage() {
                Intent intent = new Intent(MyApplication.this, LoginActivity.class);
                // NEW_TASK is needed because the start comes from an Application context rather
                // than an Activity. CLEAR_TASK removes the existing activities, so Back cannot
                // return to pages behind the login.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void goCarPage() {
                CarActivity.startActivity(MyApplication.this, true);
            }
        });
    }

    public String getUmengToken() {
        return umengToken;
    }
}
