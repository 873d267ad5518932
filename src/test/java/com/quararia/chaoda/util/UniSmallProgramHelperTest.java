/*
 * Checks that UniSmallProgramHelper downloads a program package once, keeps it at getPath(), and
 * opens the program on every navigation. A local HttpServer serves fixed bytes and counts
 * requests; the test subscribes to EventBus and collects the code of each UNI_SMALL_OPEN event.
 * The test navigates twice with the same update: the first call must download, store and open; the
 * second must open without downloading again. waitFor polls by sleeping and draining the main
 * looper, since the opens arrive through events processed there.
 */
package com.quararia.chaoda.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quararia.chaoda.model.Update;
import com.sun.net.httpserver.HttpServer;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UniSmallProgramHelperTest {
    /**
     * Fixed bytes let the stored file be compared byte for byte with what was served.
     */
    private static final byte[] PACKAGE = "wgt-package-v2".getBytes();
    private final List<String> opened = new ArrayList<>();
    private final AtomicInteger downloads = new AtomicInteger();
    private HttpServer server;
    private Activity activity;

    @Subscribe
    public void onEvent(EventMessage<Object> message) {
        if (EventBusMessageType.UNI_SMALL_OPEN.equals(message.getType())) {
            opened.add((String) message.getData());
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which the test reads back into the download
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mall.wgt", exchange -> {
            downloads.incrementAndGet();
            // The exact content length is declared before the body is written.
            exchange.sendResponseHeaders(200, PACKAGE.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PACKAGE);
            }
        });
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        UserContext.init(activity.getApplicationContext());
        // Registered last, after the activity exists; tearDown unregisters so a finished test
        // instance no longer collects events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    @Test
    public void programIsDownloadedOnceAndOpenedEachTime() throws Exception {
        UniSmallProgramHelper helper = UniSmallProgramHelper.getInstance();
        helper.currentCode = "__UNI__MALL";
        Update update = new Update();
        update.setCode("2");
        update.setDownloadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/mall.wgt");

        helper.navigation(activity, update, helper.currentCode);
        waitFor(1);
        // After the first navigation the file at getPath() must hold exactly the served bytes.
        assertArrayEquals(PACKAGE, Files.readAllBytes(Paths.get(helper.getPath())));

        helper.navigation(activity, update, helper.currentCode);
        waitFor(2);
        // A single request after two navigations shows that the second open reused the stored
        // package.
        assertEquals(1, downloads.get());
        assertEquals("__UNI__MALL", opened.get(1));
    }

    private void waitFor(int openCount) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before the count is asserted.
        for (int i = 0; i < 500 && opened.size() < openCount; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(openCount, opened.size());
    }
}
