/*
 * Seeds a car owner and a single home function row with a web URL, logs in, taps the one tile and
 * reaches the web view screen. It then calls the page's WebViewClient directly with a non-web
 * scheme link. That call must return true and start an ACTION_VIEW intent carrying the link
 * unchanged, while the WebView stays on the tile's page.
 */
package com.quararia.chaoda.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.car.CarOwner;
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
import testsupport.ListRows;
import testsupport.MainLooper;

/** A Pinduoduo link on the page of a home web tile opens the Pinduoduo app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PinduoduoLinkTest {
    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        CarOwner.seed(backend, Map.of("equipNum", "E1"));
        // This is the only function row seeded, so the home list is expected to show exactly one
        // tile.
        backend.add("memberFunction", Map.of("name", "拼多多", "funPageName", "生活", "indexSort", 1, "funPageSort", 1,
                "devType", 2, "url", "https://app.example/pdd/index"));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void aPinduoduoLinkIsHandedToItsApp() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        RecyclerView tiles = shell.home().getView().findViewById(R.id.rv);
        // The tiles load from the backend after login, so the test waits until the single row has
        // appeared.
        MainLooper.waitUntil("the web tile", () -> ListRows.count(tiles) == 1);
        ListRows.first(tiles).performClick();
        MainLooper.waitUntil("the page", () -> shell.shown() == R.id.webViewFragment);
        // mWebView is read straight off the fragment that the tap brought up.
        WebView page = ((WebViewFragment) shell.current()).mWebView;
        String link = "pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=1";

        // Calling the client directly shows, through its true result, that the WebView is told not
        // to load the link itself.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));

        // Robolectric queues the intents started from an activity; the next one is the intent the
        // link handler started.
        Intent opened = shadowOf(shell.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
        // The last loaded URL is still the tile's page, so the link never replaced it.
        assertEquals("https://app.example/pdd/index", shadowOf(page).getLastLoadedUrl());
    }
}
