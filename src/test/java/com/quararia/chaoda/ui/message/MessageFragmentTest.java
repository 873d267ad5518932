/*
 * Drives the message centre under Robolectric from a signed-in AppShell. Each test seeds a car
 * owner and its articles on the BackendServer, logs in, taps an entry on the home or car tab, and
 * waits until the navigation shows messageFragment. The assertions read which ViewPager tab is
 * selected and how many article rows the list holds. For a tapped article, they also check the
 * read list in its view model and the web page that follows.
 */
package com.quararia.chaoda.ui.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import testsupport.ButterKnifeClicks;
import com.quararia.chaoda.ui.car.CarMapFragment;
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
import com.quararia.chaoda.ui.AppShell;
import testsupport.ListRows;
import testsupport.MainLooper;

/**
 * From the home tab (and the car tab's alarm button): the message centre and its
 * news tab; a pushed article opens and is read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MessageFragmentTest {
    private BackendServer backend;
    /**
     * Set only once a test logs in, so tearDown closes it only when non-null.
     */
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // The owner gets one device whose two ability flags are both false.
        CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1",
                "ability", Map.of("isqingchengqi", false, "xingchejilu", false)));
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
    public void theHomeMessageIconOpensTheCentreOnTheNewsTab() {
        // Two articles, so the news list should end with two rows.
        backend.add("carTip", Map.of("title", "保养小知识", "author", "4S", "showUrl", "https://news.example/1"));
        backend.add("carTip", Map.of("title", "冬季用车", "author", "4S", "showUrl", "https://news.example/2"));
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        // The message icon on the home tab.
        shell.home().getView().findViewById(R.id.iv_message).performClick();

        MainLooper.waitUntil("the message centre", () -> shell.shown() == R.id.messageFragment);
        View centre = shell.current().getView();
        assertEquals("消息中心", ((TextView) centre.findViewById(R.id.tv_title)).getText().toString());
        // The centre should open on the tab MessageFragment names TAB_NEWS.
        assertEquals(MessageFragment.TAB_NEWS, ((ViewPager) centre.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView rv = centre.findViewById(R.id.rv);
        // Articles load by request, so the row count is polled.
        MainLooper.waitUntil("the articles", () -> ListRows.count(rv) == 2);
    }

    @Test
    public void theCarMapsAlarmButtonOpensTheCentreOnTheAlarmTab() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        // Tab 2 of the shell is the car map. Its alarm button opens the same centre.
        shell.tab(2, CarMapFragment.class).getView().findViewById(R.id.tv_alarm).performClick();

        MainLooper.waitUntil("the message centre", () -> shell.shown() == R.id.messageFragment);
        // From the alarm button, the pager should select index 1.
        assertEquals(1, ((ViewPager) shell.currentView().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aPushedArticleOfTheListOpensAndIsMarkedRead() {
        backend.add("carTip", Map.of("title", "保养小知识", "author", "4S", "showUrl", "https://news.example/1"));
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        // tv_more on the home tab leads to the same centre.
        shell.home().getView().findViewById(R.id.tv_more).performClick();
        MainLooper.waitUntil("the message centre", () -> shell.shown() == R.id.messageFragment);
        MessageFragment centre = (MessageFragment) shell.current();
        RecyclerView rv = centre.getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the articles", () -> ListRows.count(rv) == 1);

        ListRows.first(rv).performClick();

        // Checked right after the click with no wait, so the article must join the read list
        // synchronously, before the web page shows.
        assertEquals(1, centre.pushMessageViewModel.getHasReadList().size());
        MainLooper.waitUntil("the article page", () -> shell.shown() == R.id.webViewFragment);
    }
}
