/*
 * Receives the results that the WeChat open SDK delivers to this activity and turns them into
 * EventBus messages. initView injects dependencies, creates the IWXAPI and hands it the launching
 * intent, and the SDK calls back into onReq or onResp. onResp posts either the login auth code or
 * a share-success event and then closes the activity. Cancelled or denied requests, and other
 * error codes, also close it.
 */
package com.quararia.chaoda.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.WxAccessInfo;
import com.quararia.chaoda.ui.MainActivity;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.quararia.chaoda.util.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Matched against resp.getType(). The login branch casts resp to SendAuth.Resp, so only auth
     * responses may carry type 1.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    IWXAPI api;
    @Inject
    AccountViewModel accountViewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wxentry);
        setStatusBar();
        // Injection runs before handleIntent is called, so the injected fields are set before any
        // SDK callback is dispatched.
        getDigger().inject(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent parses the launching intent and dispatches it to this activity's onReq or
        // onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {//微信发来的请求
        // Incoming requests are only logged as JSON, and the activity stays open.
        Log.i("BaseReq", new Gson().toJson(req));
    }

    @Override
    public void onResp(BaseResp resp) {//接收微信的回调消息
        Log.e("错误码 : ", resp.errCode + "类型=" + resp.getType());
        // Every branch ends in finish() except an ERR_OK response whose type is neither login nor
        // share, which leaves the activity open.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // Cancel and denial show a toast only for shares. For logins the activity simply
                // closes.
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    showToast("分享失败");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                int type = resp.getType();
                switch (type) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // 微信登录拿到code
                        SendAuth.Resp response = (SendAuth.Resp) resp;
                        String authCode = response.code;
                        // Only the raw auth code is forwarded. This activity does not exchange it
                        // for a token itself.
                        EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.TYPE_WX_AUTH_CODE, authCode));
                        finish();
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        //微信分享成功回调
                        EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.SHARE_ARTICLE, ""));
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                finish();
                break;
        }
    }

    Observer wxLoginObserver = new Observer<BaseResponse<WxAccessInfo>>() {
        @Override
        public void onChanged(BaseResponse<WxAccessInfo> response) {
            if (response == null) {
                return;
            }
            if (response.isSuccess()) {
                SPUtils.putToken(WXEntryActivity.this, response.getData().getToken());
                UserContext.getInstance().setOrgToken(response.getData().getToken());
                UserContext.getInstance().setUserName(response.getData().getPhone());
                Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                startActivity(intent);
                WXEntryActivity.this.finish();
            } else {
                showToast(response.getMsg());
            }
        }
    };

}
