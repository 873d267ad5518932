package com.quararia.chaoda.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quararia.chaoda.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 132: WeChat's answers, as its SDK hands them to the app's callback screens: a cancelled
 * share says so, a denied login closes quietly, and a payment result goes on to whoever paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WeChatCallbacksTest {
    private final List<EventMessage<?>> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage<Object> message) {
        posted.add(message);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aCancelledShareFailsAndADeniedLoginClosesQuietly() {
        WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        share.onResp(cancelled);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());

        ShadowToast.reset();
        WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        login.onResp(denied);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertTrue(posted.isEmpty());
    }

    @Test
    public void aPaymentResultIsHandedOn() {
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        paid.extData = "trip_card";
        pay.onResp(paid);

        assertEquals(1, posted.size());
        assertEquals(EventBusMessageType.TYPE_WX_PAY_RESULT, posted.get(0).getType());
        assertSame(paid, posted.get(0).getData());
        assertTrue(pay.isFinishing());
    }
}
