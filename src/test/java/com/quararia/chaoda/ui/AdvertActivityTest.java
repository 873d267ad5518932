/*
 * Seeds the backend with an image object and an advert whose picture URL points at that object on
 * the same server. The test then starts the launcher, follows it to the splash, waits for the
 * picture to load and taps it. The tap must open WebViewActivity on the advert's link and post a
 * click the backend records.
 */
package com.quararia.chaoda.ui;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.login.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.MainLooper;

/**
 * The splash advert from the launcher: the launcher keeps the advert the ads host offers, the splash shows its
 * image, and a tap on it is counted and opens its link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AdvertActivityTest {
    private BackendServer backend;
    /**
     * Created up front rather than through login, because this test starts the launcher itself and
     * tearDown always closes the shell.
     */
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
    public void theStoredAdvertShowsOnTheSplashAndATapCountsItAndOpensItsLink() throws Exception {
        // A real PNG from the app's resources, so the downloaded bytes decode into a drawable.
        backend.add("ossObject", Map.of("key", "ads/spring.png", "_bytes", Files.readAllBytes(Paths.get("src/main/res/mipmap-xxhdpi/avatar_default.png"))));
        // The picture URL swaps the app path "swzapp/" in the backend's base URL for the object
        // key, so the image is served by the same backend.
        Map<String, Object> advert = backend.add("advert", Map.of("name", "spring",
                "pic", backend.baseUrl().replace("swzapp/", "ads/spring.png"), "link", "https://ads.example/spring"));

        LaunchActivity launch = shell.start(Robolectric.buildActivity(LaunchActivity.class));
        AdvertActivity activity = shell.follow(launch, AdvertActivity.class);
        ImageView image = activity.findViewById(R.id.iv);
        MainLooper.waitUntil("the advert's image", () -> image.getDrawable() != null);
        image.performClick();

        WebViewActivity web = shell.follow(activity, WebViewActivity.class);
        assertEquals("https://ads.example/spring", web.getIntent().getStringExtra(WebViewActivity.URL));
        MainLooper.waitUntil("the click to be counted", () -> !backend.rows("advertClick").isEmpty());
        // The count is read from the map that add returned; the test expects the backend's
        // handling of the click to have set it to 1.
        assertEquals(1, Integer.parseInt(String.valueOf(advert.get("clickCount"))));
    }
}
