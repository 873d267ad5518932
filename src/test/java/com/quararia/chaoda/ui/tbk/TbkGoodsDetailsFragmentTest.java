/*
 * Robolectric test of the Taobao-ke goods flow, from a home web tile through item details, Taobao
 * authorisation and the purchase link, ending with logout. setUp seeds the goods row and the
 * single member-function tile. The test then calls the page's script bridge directly, answers the
 * OAuth redirect through the page's WebViewClient, and follows each started activity through
 * AppShell. tearDown also signs out of Taobao, since AlibcLogin's session is a singleton that
 * would otherwise carry into the next test.
 */
package com.quararia.chaoda.ui.tbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.H5JavaScriptInterface;
import com.quararia.chaoda.ui.WebViewActivity;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.login.LoginActivity;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/**
 * From a home web tile: a Taobao-ke page opens an item's details, the buy signs in
 * to Taobao and authorises it to become a spreader, then the item is bought through the spreader's
 * link; logging out signs out of Taobao.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TbkGoodsDetailsFragmentTest {
    private BackendServer backend;
    private CarOwner owner;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        Map<String, Object> goods = new HashMap<>();
        goods.put("goodsId", "T1");
        goods.put("title", "车载手机支架");
        goods.put("actualPrice", 19.9);
        goods.put("originalPrice", 39.9);
        goods.put("couponPrice", 20.0);
        goods.put("shopName", "配件旗舰店");
        // Two image URLs share one comma-separated field; detailPics is a JSON array with one
        // entry, which the details list later shows as its only row.
        goods.put("imgs", "https://img.example/1.jpg,https://img.example/2.jpg");
        goods.put("detailPics", "[{\"img\":\"https://img.example/d1.jpg\",\"width\":750,\"height\":1000}]");
        goods.put("itemLink", "https://item.example/T1");
        goods.put("couponLink", "https://coupon.example/T1");
        backend.add("tbkGoods", goods);
        // The only member-function row, so the home list holds exactly one tile.
        backend.add("memberFunction", Map.of("name", "淘宝优惠", "funPageName", "生活", "indexSort", 1, "funPageSort", 1,
                "devType", 2, "url", "https://tbk.example/"));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        AlibcLogin.getInstance().logout(null);
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private void buy(TbkGoodsDetailsFragment details) {
        // Re-allowed before each buy, because the same button is tapped twice.
        ButterKnifeClicks.allow();
        details.getView().findViewById(R.id.tv_buy).performClick();
    }

    @Test
    public void anItemOfTheTaobaoPageIsBoughtThroughTheSpreadersLinkOnceAuthorised() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        androidx.recyclerview.widget.RecyclerView tiles = shell.home().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the web tile", () -> ListRows.count(tiles) == 1);
        ListRows.first(tiles).performClick();
        MainLooper.waitUntil("the Taobao page", () -> shell.shown() == R.id.webViewFragment);
        WebView page = shell.currentView().findViewById(R.id.webview);

        // the page's script: android.goTbkDetailPage(numIid)
        ((H5JavaScriptInterface) shadowOf(page).getJavascriptInterface("android")).goTbkDetailPage("T1");

        // Waits until the details fragment is current and its name field is filled, which means
        // the goods answer has arrived.
        MainLooper.waitUntil("the item", () -> shell.current() instanceof TbkGoodsDetailsFragment
                && ((TbkGoodsDetailsFragment) shell.current()).tvName.getText().length() > 0);
        TbkGoodsDetailsFragment details = (TbkGoodsDetailsFragment) shell.current();
        assertEquals("车载手机支架", details.tvName.getText().toString());
        // The price shown is actualPrice with a yuan sign, not originalPrice.
        assertEquals("¥19.9", details.tvPrice.getText().toString());
        assertEquals(1, details.rv.getAdapter().getItemCount());
        // nobody is signed in to Taobao: the buy signs in, and a new spreader is authorised first
        buy(details);
        // The first buy opens AuthActivity, and its web view must have loaded the Taobao authorize
        // page.
        AuthActivity auth = shell.follow(shell.activity, AuthActivity.class);
        WebView oauth = auth.findViewById(R.id.webview);
        assertTrue(shadowOf(oauth).getLastLoadedUrl().startsWith("https://oauth.taobao.com/authorize"));
        WebViewClient client = shadowOf(oauth).getWebViewClient();
        // The redirect carrying code C9 must be taken over by the app (true); the activity then
        // finishes, and the session's openId is stored as the customer's _tbOpenId.
        assertTrue(client.shouldOverrideUrlLoading(oauth, "https://www.baidu.com/?code=C9&state=1"));
        MainLooper.waitUntil("the authorisation", auth::isFinishing);
        assertEquals(AlibcLogin.getInstance().getSession().openId, owner.customer.get("_tbOpenId"));

        // Once signed in and authorised, the second buy opens the web activity on couponLink, not
        // itemLink.
        buy(details);
        WebViewActivity link = shell.follow(shell.activity, WebViewActivity.class);
        assertEquals("https://coupon.example/T1", ((com.tencent.smtt.sdk.WebView) link.findViewById(R.id.webview)).getUrl());

        // logging out of the app signs out of Taobao too
        shell.closeLast();
        ButterKnifeClicks.allow();
        details.getView().findViewById(R.id.iv_back).performClick();
        MainLooper.waitUntil("the Taobao page", () -> shell.shown() == R.id.webViewFragment && shell.currentView() != null);
        ButterKnifeClicks.allow();
        shell.currentView().findViewById(R.id.iv_right).performClick();
        MainLooper.waitUntil("the tabs", () -> shell.shown() == R.id.tabMainFragment);
        shell.mine().getView().findViewById(R.id.ll_person_info).performClick();
        MainLooper.waitUntil("the profile", () -> shell.shown() == R.id.informationFragment);
        ButterKnifeClicks.allow();
        shell.currentView().findViewById(R.id.bt_logout).performClick();
        shell.follow(shell.activity, LoginActivity.class);
        assertFalse(AlibcLogin.getInstance().isLogin());
    }
}
