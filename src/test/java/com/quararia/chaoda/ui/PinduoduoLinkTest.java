package com.quararia.chaoda.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.NavScreen;

/** Job 93: a Pinduoduo link on an in-app page opens the Pinduoduo app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PinduoduoLinkTest {

    @Test
    public void aPinduoduoLinkIsHandedToItsApp() {
        NavScreen screen = NavScreen.open(R.id.webViewFragment, WebViewFragment.getParam("https://app.example/pdd/index"));
        WebView page = ((WebViewFragment) screen.current()).mWebView;
        String link = "pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=1";

        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
        assertEquals("https://app.example/pdd/index", shadowOf(page).getLastLoadedUrl());
    }
}
