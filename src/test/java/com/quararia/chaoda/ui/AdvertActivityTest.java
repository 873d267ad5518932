package com.quararia.chaoda.ui;

import static org.junit.Assert.assertEquals;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.login.LaunchActivity;
import com.quararia.chaoda.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.MainLooper;

/**
 * Job 2 from the launcher: a tap on the splash advert is counted and opens its link. No code of
 * the app stores the advert (adLogin*): it is put where the splash reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AdvertActivityTest {
    private BackendServer backend;
    private final AppShell shell = new AppShell();

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.useAsAppBackend();
    }

    @After
    public void tearDown() {
        shell.close();
        backend.stop();
    }

    @Test
    public void job2_tapOnTheAdvertCountsItAndOpensItsLink() {
        Map<String, Object> advert = backend.add("advert", Map.of("name", "spring"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "adLoginId", ((Number) advert.get("id")).intValue());
        SPUtils.put(RuntimeEnvironment.getApplication(), "adLoginLink", "https://ads.example/spring");

        LaunchActivity launch = shell.start(Robolectric.buildActivity(LaunchActivity.class));
        AdvertActivity activity = shell.follow(launch, AdvertActivity.class);
        activity.findViewById(R.id.iv).performClick();

        WebViewActivity web = shell.follow(activity, WebViewActivity.class);
        assertEquals("https://ads.example/spring", web.getIntent().getStringExtra(WebViewActivity.URL));
        MainLooper.waitUntil("the click to be counted", () -> !backend.rows("advertClick").isEmpty());
        assertEquals(1, Integer.parseInt(String.valueOf(advert.get("clickCount"))));
    }
}
