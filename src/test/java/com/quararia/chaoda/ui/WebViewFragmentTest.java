package com.quararia.chaoda.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.NavScreen;

/** Jobs 120 and 121: the in-app web page loads its URL and hands a phone link to the dialler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WebViewFragmentTest {

    @Test
    public void job120_thePageLoadsAndATelLinkGoesToTheDialler() {
        NavScreen screen = NavScreen.open(R.id.webViewFragment, WebViewFragment.getParam("https://news.example/1"));
        WebViewFragment page = (WebViewFragment) screen.current();
        android.webkit.WebView inner = page.mWebView;
        assertEquals("https://news.example/1", shadowOf(inner).getLastLoadedUrl());

        WebViewClient client = shadowOf(inner).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(inner, "tel:4000000000"));

        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
