package com.quararia.chaoda.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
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

/** Job 2: a tap on the splash advert is counted and opens its link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AdvertActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.useAsAppBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void tapOnTheAdvertCountsItAndOpensItsLink() {
        Map<String, Object> advert = backend.add("advert", Map.of("name", "spring"));
        SPUtils.put(RuntimeEnvironment.getApplication(), "adLoginId", ((Number) advert.get("id")).intValue());
        SPUtils.put(RuntimeEnvironment.getApplication(), "adLoginLink", "https://ads.example/spring");

        AdvertActivity activity = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        activity.findViewById(R.id.iv).performClick();

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://ads.example/spring", web.getStringExtra(WebViewActivity.URL));
        MainLooper.waitUntil("the click to be counted", () -> !backend.rows("advertClick").isEmpty());
        assertEquals(1, Integer.parseInt(String.valueOf(advert.get("clickCount"))));
    }
}
