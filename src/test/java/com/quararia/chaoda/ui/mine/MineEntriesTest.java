/*
 * Walks the Mine tab's entries, one test each: favourite articles, About with its agreement and
 * privacy pages, the certificates, feedback and sharing. Each test seeds what its screen needs on
 * the BackendServer next to the car owner from setUp, logs in with AppShell and taps the entry on
 * the Mine tab. It then polls with MainLooper.waitUntil until the expected fragment is current
 * with a view. Results are read from the screens' views, from the activities started as seen
 * through Robolectric shadows, or from the rows the backend keeps.
 */
package com.quararia.chaoda.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.ReadMeActivity;
import com.quararia.chaoda.ui.WebViewFragment;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.feedback.FeedbackFragment;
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

/** The favourite articles, About, certificates, feedback and sharing the app, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MineEntriesTest {
    private BackendServer backend;
    /**
     * Seeded in setUp. Its customer and car rows tie favourites and feedback to the user, and a
     * test may edit them before logging in.
     */
    private CarOwner owner;
    private AppShell tab;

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
        if (tab != null) {
            tab.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void aFavouriteArticleOpensItsPage() {
        // Not a favourite, so the list must hold only the article below.
        backend.add("carTip", Map.of("title", "冬季用车", "createDate", "2026-01-01"));
        Map<String, Object> tip = backend.add("carTip", Map.of("title", "轮胎保养", "showUrl", "https://h5.example/tip/2", "createDate", "2026-02-01"));
        // Only the second article is a favourite of this customer.
        backend.add("favorite", Map.of("customerId", owner.customer.get("id"), "tipId", tip.get("id")));
        tab = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);

        tab.mine().getView().findViewById(R.id.tv_collection).performClick();
        MainLooper.waitUntil("the favourites", () -> tab.current() instanceof ArticleFavoriteFragment && tab.currentView() != null);
        RecyclerView rv = tab.currentView().findViewById(R.id.rv);
        MainLooper.waitUntil("the favourite", () -> ListRows.count(rv) == 1);
        assertEquals("轮胎保养", FragmentViews.rowText(rv, 0, R.id.tv_title));
        View title = ListRows.first(rv).findViewById(R.id.tv_title);
        // The click listener may sit on an ancestor rather than on the title, so the walk climbs
        // to the first view that has one and clicks it.
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        title.performClick();

        MainLooper.waitUntil("the article page", () -> tab.current() instanceof WebViewFragment && tab.currentView() != null);
        String url = shadowOf((android.webkit.WebView) tab.currentView().findViewById(R.id.webview)).getLastLoadedUrl();
        // Checked by prefix, since the loaded address may carry more after the article's showUrl.
        assertTrue(url, url.startsWith("https://h5.example/tip/2"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementAndPrivacy() {
        tab = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        tab.mine().getView().findViewById(R.id.tv_about).performClick();
        MainLooper.waitUntil("the About screen", () -> tab.current() instanceof AboutFragment && tab.currentView() != null);
        AboutFragment about = (AboutFragment) tab.current();
        assertTrue(FragmentViews.text(about, R.id.tv_version).startsWith("版本"));

        about.getView().findViewById(R.id.tv_need_know1).performClick();
        // The agreement opens as a separate ReadMeActivity, so it is read from the started intents
        // rather than from the navigation.
        Intent agreement = shadowOf(tab.activity).getNextStartedActivity();
        assertEquals(ReadMeActivity.class.getName(), agreement.getComponent().getClassName());

        ButterKnifeClicks.allow();
        about.getView().findViewById(R.id.tv_need_know2).performClick();
        MainLooper.waitUntil("the privacy policy", () -> tab.shown() == R.id.privacyFragment && tab.currentView() != null);
        // The privacy page's title comes from the string resource.
        assertEquals(about.getString(R.string.chaoda_privacy_title), FragmentViews.text(tab.current(), R.id.tv_title));
    }

    @Test
    public void theCertificatesOpenAndBackReturnsToMine() {
        tab = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        tab.mine().getView().findViewById(R.id.tv_cert).performClick();
        MainLooper.waitUntil("the certificates", () -> tab.current() instanceof CertFragment && tab.currentView() != null);
        assertEquals("资质证书", FragmentViews.text(tab.current(), R.id.tv_title));

        tab.currentView().findViewById(R.id.iv_back).performClick();
        // Back from the certificates returns to the tab host that holds Mine.
        MainLooper.waitUntil("the tabs", () -> tab.shown() == R.id.tabMainFragment);
    }

    @Test
    public void aComplaintIsSentAndListedInTheRecord() {
        tab = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        tab.mine().getView().findViewById(R.id.tv_feedback).performClick();
        MainLooper.waitUntil("the feedback screen", () -> tab.current() instanceof FeedbackFragment && tab.currentView() != null);
        ((EditText) tab.currentView().findViewById(R.id.et_desc)).setText("空调不制冷");
        tab.currentView().findViewById(R.id.bt_confirm).performClick();

        // Sending posts the feedback. Its row holds the typed text and the owner's car id.
        MainLooper.waitUntil("the feedback", () -> !backend.rows("feedback").isEmpty());
        assertEquals("空调不制冷", backend.rows("feedback").get(0).get("content"));
        assertEquals(owner.car.get("id"), backend.rows("feedback").get(0).get("carId"));

        ButterKnifeClicks.allow();
        // tv_right opens the record, which should list the one complaint just sent.
        tab.currentView().findViewById(R.id.tv_right).performClick();
        MainLooper.waitUntil("the record", () -> tab.shown() == R.id.feedbackRecordFragment && tab.currentView() != null
                && ListRows.count(tab.currentView().findViewById(R.id.rv)) == 1);
    }

    @Test
    public void sharingTheAppHandsOnTheShopsDownloadPage() {
        Map<String, Object> shop = backend.add("shop", Map.of("companyName", "城东店", "downloadUrl", "https://shop.example/app/1"));
        // Links the owner's car to the shop through fsSId before login, so the share screen loads
        // that shop's download address.
        owner.car.put("fsSId", shop.get("id"));
        tab = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        tab.mine().getView().findViewById(R.id.iv_share).performClick();
        MainLooper.waitUntil("the share screen", () -> tab.current() instanceof ShareFragment && tab.currentView() != null);
        ShareFragment share = (ShareFragment) tab.current();
        // The address loads by request and is polled until shown.
        MainLooper.waitUntil("the download page", () -> "https://shop.example/app/1".equals(share.tvUrl.getText().toString()));

        share.getView().findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(tab.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent under EXTRA_INTENT, and that intent's EXTRA_TEXT is
        // the shop's download address.
        assertEquals("https://shop.example/app/1", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
