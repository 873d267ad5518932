package com.quararia.chaoda.ui.message;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.Clicks;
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
import com.quararia.chaoda.ui.LifeCustomer;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Jobs 34 and 35: the message centre opens on the tab asked for; a pushed article opens and is read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MessageFragmentTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        Clicks.enable();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        LifeCustomer.seedAndLoad(backend);
        // as the login screen does: read states are kept per user name
        UserContext.getInstance().setUserName(CarOwner.PHONE);
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void job34_theCarMapOpensTheAlarmTab() {
        NavScreen screen = NavScreen.open(R.id.messageFragment, MessageFragment.getParam(1));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void job35_aPushedArticleOpensAndIsMarkedRead() {
        backend.add("carTip", Map.of("title", "保养小知识", "author", "4S", "showUrl", "https://news.example/1"));
        NavScreen screen = NavScreen.open(R.id.messageFragment, null);
        RecyclerView rv = screen.findViewById(R.id.rv);
        MainLooper.waitUntil("the articles", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        PushMessageFragment news = (PushMessageFragment) screen.current().getChildFragmentManager().getFragments().get(0);

        news.open(0);

        assertEquals(1, news.mViewModel.getHasReadList().size());
        MainLooper.waitUntil("the article page", () -> screen.shown() == R.id.webViewFragment);
    }
}
