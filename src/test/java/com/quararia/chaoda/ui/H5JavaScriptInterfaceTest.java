package com.quararia.chaoda.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.tab.MineTab;
import com.quararia.chaoda.ui.tbk.TbkGoodsDetailsFragment;
import com.quararia.chaoda.util.NavigationHelper;
import com.quararia.chaoda.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;

/** Jobs 122-125: what an in-app web page asks of the app through its "android" bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class H5JavaScriptInterfaceTest {
    private BackendServer backend;
    private MineTab app;
    private WebViewFragment page;
    private H5JavaScriptInterface android;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        CarOwner.seed(backend, Map.of("equipNum", "E122", "type", "T1"));
        backend.add("signSetting", Map.of("dailySign", 5));
        app = MineTab.open();
        NavigationHelper.getInstance().goWebView("https://h5.example/article?id=7");
        MainLooper.waitUntil("the web page", () -> app.shown() instanceof WebViewFragment && app.shown().getView() != null);
        page = (WebViewFragment) app.shown();
        android = (H5JavaScriptInterface) shadowOf(page.mWebView).getJavascriptInterface("android");
    }

    @After
    public void tearDown() {
        MineTab.closeAll();
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void job122_showIntegralShowsThePointsEarned() {
        android.showIntegral(15);
        MainLooper.waitUntil("the points dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.integral_amount, 15), ((TextView) dialog.findViewById(R.id.tv_integral)).getText().toString());
    }

    @Test
    public void job123_goTbkDetailPageOpensTheGoodsDetail() {
        android.goTbkDetailPage("60001");
        MainLooper.waitUntil("the goods detail", () -> app.destination() == R.id.tbkGoodsDetailsFragment);
        assertEquals("60001", app.shown().getArguments().getString(TbkGoodsDetailsFragment.GOODS_ID));
    }

    @Test
    public void job124_aSuccessfulShareAsksThePageForTheSharingPoints() {
        // WeChat's answer to the share the page asked for, as its SDK hands it to the app
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = 0;
        entry.onResp(shared);
        MainLooper.waitUntil("the points call", () -> "javascript:addIntegral()".equals(shadowOf(page.mWebView).getLastLoadedUrl()));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void job125_backToHomeLeavesThePage() {
        android.backToHome();
        MainLooper.waitUntil("the tabs", () -> app.destination() == R.id.tabMainFragment);
    }

    @Test
    public void job120_anAppLinkOpensItsPageWithTheLoginOrTheScreenItNames() {
        WebViewClient client = shadowOf(page.mWebView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page.mWebView,
                "https://fakeappurl.vendor.example?pushType=2&url=" + Uri.encode("https://h5.example/member")));
        MainLooper.waitUntil("the member page", () -> app.shown() instanceof WebViewFragment && app.shown() != page && app.shown().getView() != null);
        String url = shadowOf((android.webkit.WebView) app.shown().getView().findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("https://h5.example/member?token=" + UserContext.getInstance().getOrgToken(), url);

        WebViewFragment member = (WebViewFragment) app.shown();
        assertTrue(shadowOf(member.mWebView).getWebViewClient().shouldOverrideUrlLoading(member.mWebView,
                "https://fakeappurl.vendor.example?pushType=4&code=roadRescue"));
        MainLooper.waitUntil("the rescue screen", () -> app.destination() == R.id.rescueFragment);
    }

    @Test
    public void theSharedLinkCarriesNoToken() {
        assertEquals("https://h5.example/a?id=7&x=1", H5JavaScriptInterface.removeParam("https://h5.example/a?id=7&token=abc&x=1", "token"));
    }
}
