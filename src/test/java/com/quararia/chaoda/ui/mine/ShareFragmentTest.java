package com.quararia.chaoda.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.FragmentViews;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Job 119: sharing the app hands on the download page of the user's shop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShareFragmentTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        Map<String, Object> customer = backend.add("customer", Map.of("phone", "13800000002", "name", "driver"));
        Map<String, Object> shop = backend.add("shop", Map.of("companyName", "城东店", "downloadUrl", "https://shop.example/app/1"));
        backend.add("car", Map.of("customerId", customer.get("id"), "fsSId", shop.get("id")));
        backend.add("session", Map.of("token", "t-2", "customerId", customer.get("id")));
        UserContext.getInstance().setOrgToken("t-2");
        UserContext.getInstance().setUserName("13800000002");
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void theShopsDownloadPageIsShared() {
        NavScreen host = NavScreen.open(R.id.shareFragment, null);
        ShareFragment share = FragmentViews.shown(host, ShareFragment.class);
        MainLooper.waitUntil("the download page", () -> share.tvUrl.getText().length() > 0);
        assertEquals("https://shop.example/app/1", share.tvUrl.getText().toString());

        share.getView().findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://shop.example/app/1", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
