package com.quararia.chaoda.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.ReadMeActivity;
import com.quararia.chaoda.ui.WebViewFragment;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.tab.MineTab;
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
import testsupport.ListRows;
import testsupport.MainLooper;

/** Jobs 117-119: the favourite articles, the About screen and the certificates, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MineEntriesTest {
    private BackendServer backend;
    private CarOwner owner;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E117"));
        backend.add("signSetting", Map.of("dailySign", 5));
    }

    @After
    public void tearDown() {
        MineTab.closeAll();
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void job117_aFavouriteArticleOpensItsPage() {
        backend.add("carTip", Map.of("title", "冬季用车", "createDate", "2026-01-01"));
        Map<String, Object> tip = backend.add("carTip", Map.of("title", "轮胎保养", "showUrl", "https://h5.example/tip/2", "createDate", "2026-02-01"));
        backend.add("favorite", Map.of("customerId", owner.customer.get("id"), "tipId", tip.get("id")));
        MineTab tab = MineTab.open();
        MainLooper.waitUntil("the customer", () -> UserContext.getInstance().getCustomer() != null);

        tab.mine.getView().findViewById(R.id.tv_collection).performClick();
        MainLooper.waitUntil("the favourites", () -> tab.shown() instanceof ArticleFavoriteFragment && tab.shown().getView() != null);
        RecyclerView rv = tab.shown().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the favourite", () -> ListRows.count(rv) == 1);
        assertEquals("轮胎保养", FragmentViews.rowText(rv, 0, R.id.tv_title));
        View title = ListRows.first(rv).findViewById(R.id.tv_title);
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        title.performClick();

        MainLooper.waitUntil("the article page", () -> tab.shown() instanceof WebViewFragment && tab.shown().getView() != null);
        String url = shadowOf((android.webkit.WebView) tab.shown().getView().findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.example/tip/2"));
    }

    @Test
    public void job118_aboutShowsTheVersionAndOpensTheAgreementAndPrivacy() {
        MineTab tab = MineTab.open();
        tab.mine.getView().findViewById(R.id.tv_about).performClick();
        MainLooper.waitUntil("the About screen", () -> tab.shown() instanceof AboutFragment && tab.shown().getView() != null);
        AboutFragment about = (AboutFragment) tab.shown();
        assertTrue(FragmentViews.text(about, R.id.tv_version).startsWith("版本"));

        about.getView().findViewById(R.id.tv_need_know1).performClick();
        Intent agreement = shadowOf(tab.activity).getNextStartedActivity();
        assertEquals(ReadMeActivity.class.getName(), agreement.getComponent().getClassName());

        ButterKnifeClicks.allow();
        about.getView().findViewById(R.id.tv_need_know2).performClick();
        MainLooper.waitUntil("the privacy policy", () -> tab.destination() == R.id.privacyFragment && tab.shown().getView() != null);
        assertEquals(about.getString(R.string.chaoda_privacy_title), FragmentViews.text(tab.shown(), R.id.tv_title));
    }

    @Test
    public void job119_theCertificatesOpenAndBackReturnsToMine() {
        MineTab tab = MineTab.open();
        tab.mine.getView().findViewById(R.id.tv_cert).performClick();
        MainLooper.waitUntil("the certificates", () -> tab.shown() instanceof CertFragment && tab.shown().getView() != null);
        assertEquals("资质证书", FragmentViews.text(tab.shown(), R.id.tv_title));

        tab.shown().getView().findViewById(R.id.iv_back).performClick();
        MainLooper.waitUntil("the tabs", () -> tab.destination() == R.id.tabMainFragment);
    }
}
