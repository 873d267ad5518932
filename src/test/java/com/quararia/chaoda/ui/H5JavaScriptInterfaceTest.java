/*
 * Tests the article page that the home tab's car news opens in a WebViewFragment. setUp seeds an
 * owner, a sign setting and one car tip whose showUrl is the article, logs in and taps the tip. It
 * keeps the fragment and the object registered on its WebView under "android". Each test then
 * calls that object's methods directly, feeds URLs to the page's WebViewClient, or answers a
 * WeChat share through WXEntryActivity. It checks the dialog, navigation, loaded URL or intent
 * that results.
 */
package com.quararia.chaoda.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.tbk.TbkGoodsDetailsFragment;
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
import testsupport.ListRows;
import testsupport.MainLooper;

/** An article's in-app page from the home tab, its links and what it asks through its "android" bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class H5JavaScriptInterfaceTest {
    private BackendServer backend;
    private AppShell app;
    private WebViewFragment page;
    private H5JavaScriptInterface android;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        CarOwner.seed(backend, Map.of("equipNum", "E122", "type", "T1"));
        // Added before login, so AppShell.prepare leaves this setting in place instead of seeding
        // its own.
        backend.add("signSetting", Map.of("dailySign", 5));
        backend.add("carTip", Map.of("title", "分享有礼", "author", "4S", "createDate", "2026-01-01", "showUrl", "https://h5.example/article?id=7"));
        app = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        // the home tab's car news opens the article's page
        RecyclerView news = app.home().getView().findViewById(R.id.rv_car_news);
        // The single news row is the seeded car tip.
        MainLooper.waitUntil("the car news", () -> ListRows.count(news) == 1);
        ListRows.first(news).performClick();
        MainLooper.waitUntil("the web page", () -> app.current() instanceof WebViewFragment && app.currentView() != null);
        page = (WebViewFragment) app.current();
        // The object the page registered for its scripts; the tests call its methods directly as
        // the page's JavaScript would.
        android = (H5JavaScriptInterface) shadowOf(page.mWebView).getJavascriptInterface("android");
    }

    @After
    public void tearDown() {
        if (app != null) {
            app.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void showIntegralShowsThePointsEarned() {
        android.showIntegral(15);
        MainLooper.waitUntil("the points dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected text is the integral_amount string formatted with the same 15 that was
        // passed in.
        assertEquals(page.getString(R.string.integral_amount, 15), ((TextView) dialog.findViewById(R.id.tv_integral)).getText().toString());
    }

    @Test
    public void goTbkDetailPageOpensTheGoodsDetail() {
        android.goTbkDetailPage("60001");
        MainLooper.waitUntil("the goods detail", () -> app.shown() == R.id.tbkGoodsDetailsFragment);
        // The goods id reaches the detail destination as its GOODS_ID argument.
        assertEquals("60001", app.current().getArguments().getString(TbkGoodsDetailsFragment.GOODS_ID));
    }

    @Test
    public void aSuccessfulShareAsksThePageForTheSharingPoints() {
        // WeChat's answer to the share the page asked for, as its SDK hands it to the app
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        // errCode 0 is the SDK's success code, so the answer leads the page that is still open to
        // run addIntegral.
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = 0;
        entry.onResp(shared);
        MainLooper.waitUntil("the points call", () -> "javascript:addIntegral()".equals(shadowOf(page.mWebView).getLastLoadedUrl()));
        // The entry activity finishes itself after handing on the answer.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void backToHomeLeavesThePage() {
        android.backToHome();
        MainLooper.waitUntil("the tabs", () -> app.shown() == R.id.tabMainFragment);
    }

    @Test
    public void anAppLinkOpensItsPageWithTheLoginOrTheScreenItNames() {
        WebViewClient client = shadowOf(page.mWebView).getWebViewClient();
        // shouldOverrideUrlLoading returns true when the client handles the link itself instead of
        // letting the WebView load it. pushType 2 carries a page URL, encoded so its own
        // characters survive as one query value.
        assertTrue(client.shouldOverrideUrlLoading(page.mWebView,
                "https://fakeappurl.vendor.example?pushType=2&url=" + Uri.encode("https://h5.example/member")));
        MainLooper.waitUntil("the member page", () -> app.current() instanceof WebViewFragment && app.current() != page && app.currentView() != null);
        String url = shadowOf((android.webkit.WebView) app.currentView().findViewById(R.id.webview)).getLastLoadedUrl();
        // The new page loads that URL with the user's org token appended as a token parameter.
        assertEquals("https://h5.example/member?token=" + UserContext.getInstance().getOrgToken(), url);

        WebViewFragment member = (WebViewFragment) app.current();
        // pushType 4 with a code names a native screen, and roadRescue must lead to the rescue
        // destination.
        assertTrue(shadowOf(member.mWebView).getWebViewClient().shouldOverrideUrlLoading(member.mWebView,
                "https://fakeappurl.vendor.example?pushType=4&code=roadRescue"));
        MainLooper.waitUntil("the rescue screen", () -> app.shown() == R.id.rescueFragment);
    }

    @Test
    public void aPhoneLinkGoesToTheDialler() {
        assertTrue(shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, "tel:4000000000"));
        // The tel link is handed on as an ACTION_VIEW intent with the same data, started from
        // MainActivity.
        Intent dial = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void theSharedLinkCarriesNoToken() {
        // removeParam drops the token pair and its joining "&" and keeps the others in order, so
        // id=7 and x=1 stay.
        assertEquals("https://h5.example/a?id=7&x=1", H5JavaScriptInterface.removeParam("https://h5.example/a?id=7&token=abc&x=1", "token"));
    }
}
