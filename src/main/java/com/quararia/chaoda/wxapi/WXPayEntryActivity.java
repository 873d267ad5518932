/*
 * Receives WeChat payment results and forwards them over EventBus. initView and onNewIntent both
 * hand the intent to IWXAPI, which calls onResp. A pay response is posted whole as
 * TYPE_WX_PAY_RESULT, and the activity finishes whatever the response type.
 */
package com.quararia.chaoda.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private static final int RETURN_MSG_TYPE_LOGIN = 1;

    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wxpay_entry);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only the error code is logged. Subscribers read the full result from the posted
        // BaseResp.
        Log.i(TAG, resp.errCode + "");
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ){
            EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.TYPE_WX_PAY_RESULT, resp));
            finish();
        } else {
            finish();
        }
    }
}
