package com.quararia.chaoda.ui.tbk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.WebViewActivity;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.FragmentViews;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Job 90: a Taobao-ke item's details, bought through the spreader's link once Taobao is authorised. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TbkGoodsDetailsFragmentTest {
    private BackendServer backend;
    private Map<String, Object> customer;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        customer = backend.add("customer", Map.of("phone", "13800000004", "name", "driver"));
        backend.add("session", Map.of("token", "t-4", "customerId", customer.get("id")));
        UserContext.getInstance().setOrgToken("t-4");
        UserContext.getInstance().setUserName("13800000004");
        Map<String, Object> goods = new HashMap<>();
        goods.put("goodsId", "T1");
        goods.put("title", "车载手机支架");
        goods.put("actualPrice", 19.9);
        goods.put("originalPrice", 39.9);
        goods.put("couponPrice", 20.0);
        goods.put("shopName", "配件旗舰店");
        goods.put("imgs", "https://img.example/1.jpg,https://img.example/2.jpg");
        goods.put("detailPics", "[{\"img\":\"https://img.example/d1.jpg\",\"width\":750,\"height\":1000}]");
        goods.put("itemLink", "https://item.example/T1");
        goods.put("couponLink", "https://coupon.example/T1");
        backend.add("tbkGoods", goods);
    }

    @After
    public void tearDown() {
        AlibcLogin.getInstance().logout(null);
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void theItemIsBoughtThroughTheSpreadersLink() {
        NavScreen host = NavScreen.open(R.id.tbkGoodsDetailsFragment, TbkGoodsDetailsFragment.getParam("T1"));
        TbkGoodsDetailsFragment details = FragmentViews.shown(host, TbkGoodsDetailsFragment.class);
        MainLooper.waitUntil("the item", () -> details.tvName.getText().length() > 0);
        assertEquals("车载手机支架", details.tvName.getText().toString());
        assertEquals("¥19.9", details.tvPrice.getText().toString());
        assertEquals(1, details.rv.getAdapter().getItemCount());

        details.getView().findViewById(R.id.tv_buy).performClick();
        assertEquals("请先登录淘宝", ShadowToast.getTextOfLatestToast());

        // signed in to Taobao but not a spreader yet: the authorisation comes first
        AlibcLogin.getInstance().logInForTest("tb-open-1", "nick");
        MainLooper.waitUntil("the click to settle", () -> true);
        details.getView().findViewById(R.id.tv_buy).performClick();
        MainLooper.waitUntil("the authorisation", () -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(AuthActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        customer.put("_tbOpenId", "tb-open-1");
        MainLooper.waitUntil("the click to settle", () -> true);
        details.getView().findViewById(R.id.tv_buy).performClick();
        MainLooper.waitUntil("the link", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent link = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://coupon.example/T1", link.getStringExtra(WebViewActivity.URL));
    }
}
