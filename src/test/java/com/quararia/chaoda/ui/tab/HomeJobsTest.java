/*
 * Exercises the home tab after login against an in-process backend. Seeded articles, function
 * tiles, products, alarms and a shop with one advert feed what TabIndexFragment loads, and each
 * test taps through to the screen the shell then shows. The class subscribes itself to EventBus to
 * capture the unread count that home posts as MESSAGE_SIGN_HOME. The lottery tests swap RxJava's
 * computation scheduler for a TestScheduler, so timed work runs only when the test advances that
 * clock. tearDown resets the plugins and unregisters the subscriber, so neither carries into later
 * tests.
 */
package com.quararia.chaoda.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.WebViewFragment;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.dialog.MemberDialogFragment;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/**
 * The home dashboard, reading an article, an advert banner, a member function tile,
 * all functions by group, and the shop's lottery heartbeat, each from the app shell's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HomeJobsTest {
    private BackendServer backend;
    private CarOwner owner;
    /**
     * The shop row; its generated id is reused as its own foursId and as the car's fsSId.
     */
    private Map<String, Object> shop;
    private AppShell shell;
    /**
     * The latest unread count posted on EventBus; it stays null until the first post, and waits
     * compare with Integer.valueOf(...).equals for that reason.
     */
    private Integer unread;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        UserContext.getInstance().setUserName(CarOwner.PHONE);
        // One visible advert whose detailUrl holds two comma-separated image URLs; the banner test
        // expects exactly two detail images from it.
        shop = backend.add("shop", Map.of("companyName", "西湖4S店", "adList", List.of(Map.of("id", 1,
                "url", "ad.jpg", "detailUrl", "https://img.example/1.jpg,https://img.example/2.jpg", "isShow", true))));
        // The id is only known after add assigns it, so foursId is filled in afterwards.
        shop.put("foursId", shop.get("id"));
        // Links the car to the shop; the heartbeat test needs this link, and the no-shop test
        // removes it again.
        owner.car.put("fsSId", shop.get("id"));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        // Undoes the computation-scheduler handler that the lottery tests install.
        RxJavaPlugins.reset();
        // Only some tests register this object, and unregistering an object that is not registered
        // would fail, so the check comes first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /**
     * EventBus delivers every EventMessage here; only MESSAGE_SIGN_HOME is kept, and its data is
     * taken to be an Integer count.
     */
    @Subscribe
    public void onMessage(EventMessage<Object> message) {
        if (EventBusMessageType.MESSAGE_SIGN_HOME.equals(message.getType())) {
            unread = (Integer) message.getData();
        }
    }

    private TabIndexFragment startHome() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        return shell.home();
    }

    private int shown() {
        return shell.shown();
    }

    private Fragment current() {
        return shell.current();
    }

    private void article(String title, String date) {
        backend.add("carTip", Map.of("title", title, "author", "4S", "createDate", date, "showUrl", "https://news.example/" + title));
    }

    /**
     * Adds a memberFunction row in a single page group, with indexSort and funPageSort both equal
     * to sort and devType 0. code is put in afterwards only when given, since Map.of rejects null
     * values; the web tile passes null.
     */
    private Map<String, Object> function(String name, String code, boolean memberOnly, int sort) {
        Map<String, Object> row = backend.add("memberFunction", Map.of("name", name, "funPageName", "车辆服务",
                "indexSort", sort, "funPageSort", sort, "devType", 0, "_memberOnly", memberOnly));
        if (code != null) {
            row.put("code", code);
        }
        return row;
    }

    /**
     * Waits until exactly count tiles are bound, so the caller can tap rows by position.
     */
    private RecyclerView tiles(TabIndexFragment home, int count) {
        RecyclerView rv = home.getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the function tiles", () -> ListRows.count(rv) == count);
        return rv;
    }

    @Test
    public void theDashboardShowsTheCarNewsTilesPointsAndUnreadCount() {
        // Four articles on consecutive days; the news list shows three of them, newest first, so
        // news4 heads the adapter.
        for (int day = 1; day <= 4; day++) {
            article("news" + day, "2026-01-0" + day);
        }
        function("查违章", "querywz", false, 1);
        function("道路救援", "roadRescue", true, 2);
        owner.customer.put("integral", 30);
        // Seven recommended products are seeded; the dashboard is expected to show six.
        for (int i = 1; i <= 7; i++) {
            backend.add("mallRecommend", Map.of("product", Map.of("name", "product" + i), "price", "10", "originalPrice", "12"));
        }
        backend.add("mallSafeguard", Map.of("product", Map.of("name", "保养套餐"), "price", "299"));
        // Two alarms on the device; with four unread articles this makes the expected unread total
        // 4 + 2 = 6.
        backend.add("alarm", Map.of("_productId", owner.device.get("id"), "alarmTypeDesc", "震动报警", "alarmTime", "2026-01-01 10:00:00"));
        backend.add("alarm", Map.of("_productId", owner.device.get("id"), "alarmTypeDesc", "断电报警", "alarmTime", "2026-01-02 10:00:00"));

        // Registered before login so the first unread post is not missed.
        EventBus.getDefault().register(this);
        TabIndexFragment home = startHome();
        RecyclerView news = home.getView().findViewById(R.id.rv_car_news);
        MainLooper.waitUntil("the car news", () -> ListRows.count(news) == 3);
        tiles(home, 2);
        TextView points = home.getView().findViewById(R.id.tv_integral);
        MainLooper.waitUntil("the points", () -> "30".contentEquals(points.getText()));
        // A non-null alarm count shows the alarm request has been answered, whatever its value.
        MainLooper.waitUntil("the alarm count", () -> home.mViewModel.getAlarmCount().getValue() != null);
        RecyclerView recommended = home.getView().findViewById(R.id.rv_recommend_product);
        MainLooper.waitUntil("six recommended products", () -> ListRows.count(recommended) == 6);
        RecyclerView safeguards = home.getView().findViewById(R.id.rv_product);
        MainLooper.waitUntil("the car-safeguard product", () -> ListRows.count(safeguards) == 1);

        assertEquals("A12345", ((TextView) home.getView().findViewById(R.id.tv_car_num)).getText().toString());
        assertEquals("news4", home.pushAdapter.getDatas().get(0).getTitle());
        // four unread articles and two alarms
        MainLooper.waitUntil("the unread count", () -> Integer.valueOf(6).equals(unread));
    }

    @Test
    public void afterChangingToACarWithNoDeviceOnlyTheArticlesCountAsUnread() {
        article("保养小知识", "2026-01-01");
        backend.add("alarm", Map.of("_productId", owner.device.get("id"), "alarmTypeDesc", "震动报警", "alarmTime", "2026-01-01 10:00:00"));
        EventBus.getDefault().register(this);
        TabIndexFragment home = startHome();
        // One article plus one alarm on the device make the first count 2.
        MainLooper.waitUntil("one article and one alarm", () -> Integer.valueOf(2).equals(unread));
        // The second car belongs to the same customer and has no device; making it the default is
        // what the reload picks up.
        Map<String, Object> second = backend.add("car", Map.of("customerId", owner.customer.get("id"), "carNum", "B99999"));
        owner.customer.put("defaultCar", second.get("id"));

        // what the shell does on CAR_CHANGE (posted here, it would also reach shells other tests left open)
        home.mainViewModel.getCustomerCarProduct(true);

        TextView plate = home.getView().findViewById(R.id.tv_car_num);
        MainLooper.waitUntil("the second car", () -> "B99999".contentEquals(plate.getText()));
        // With no device, alarms no longer count, so the unread total falls to the single article.
        MainLooper.waitUntil("the article only", () -> Integer.valueOf(1).equals(unread));
    }

    @Test
    public void anArticleOpensInTheWebViewAndIsMarkedRead() {
        article("保养小知识", "2026-01-01");
        TabIndexFragment home = startHome();
        RecyclerView news = home.getView().findViewById(R.id.rv_car_news);
        MainLooper.waitUntil("the car news", () -> ListRows.count(news) == 1);

        ListRows.first(news).performClick();

        MainLooper.waitUntil("the article page", () -> shown() == R.id.webViewFragment);
        // The tap records the article in the read list and raises the backend row's pv from
        // nothing to 1.
        assertEquals(1, home.pushMessageViewModel.getHasReadList().size());
        assertEquals(1, ((Number) backend.rows("carTip").get(0).get("pv")).intValue());
    }

    @Test
    public void anAdvertBannerOpensItsDetailImages() {
        TabIndexFragment home = startHome();
        Banner<?, ?> banner = home.getView().findViewById(R.id.ad_banner);
        MainLooper.waitUntil("the advert", () -> banner.getAdapter() != null);
        // ViewPager2 keeps a RecyclerView as its first child; the page is taken at the pager's
        // current item rather than at position 0.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        View page = ListRows.row(pages, banner.getViewPager2().getCurrentItem());

        page.findViewById(R.id.ivPost).performClick();

        MainLooper.waitUntil("the banner details", () -> shown() == R.id.bannerDetailFragment);
        RecyclerView images = current().getView().findViewById(R.id.rv);
        // The two images come from splitting the advert's detailUrl at its comma.
        assertEquals(2, images.getAdapter().getItemCount());
    }

    @Test
    public void aFunctionTileChecksTheBenefitAndOpensItsScreen() {
        function("查违章", "querywz", false, 1);
        TabIndexFragment home = startHome();
        RecyclerView rv = tiles(home, 1);

        ListRows.first(rv).performClick();

        // The code querywz on a tile open to everyone leads straight to breakRuleFragment.
        MainLooper.waitUntil("the violations screen", () -> shown() == R.id.breakRuleFragment);
    }

    @Test
    public void aWebFunctionTileOpensItsPageInTheWebView() {
        // devType 2 with a url and no code turns the tile into a web link; the URL argument of
        // WebViewFragment must carry that address.
        function("用车指南", null, false, 1).putAll(Map.of("devType", 2, "url", "https://guide.example/"));
        TabIndexFragment home = startHome();

        ListRows.first(tiles(home, 1)).performClick();

        MainLooper.waitUntil("the web view", () -> shown() == R.id.webViewFragment);
        assertEquals("https://guide.example/", current().getArguments().getString(WebViewFragment.URL));
    }

    @Test
    public void aMembersOnlyTileAsksANonMemberToJoin() {
        function("道路救援", "roadRescue", true, 1);
        TabIndexFragment home = startHome();
        RecyclerView rv = tiles(home, 1);

        ListRows.first(rv).performClick();
        // The condition is always true, so this only lets queued main-thread work run before the
        // checks.
        MainLooper.waitUntil("the dialog", () -> true);

        // For a non-member the tile adds a MemberDialogFragment as a child of home, and navigation
        // stays on the tabs.
        assertTrue(home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MemberDialogFragment));
        assertEquals(R.id.tabMainFragment, shown());
    }

    @Test
    public void theMoreTileListsTheGroupsAndATapOpensTheFunction() {
        // A tile in a second group with sort 9, so it falls after the sort-1 function and is row
        // 1.
        backend.add("memberFunction", Map.of("name", "更多", "funPageName", "其他", "indexSort", 9, "funPageSort", 9));
        function("挪车码", "moveCar", false, 1);
        TabIndexFragment home = startHome();
        RecyclerView rv = tiles(home, 2);
        ListRows.row(rv, 1).performClick();
        MainLooper.waitUntil("all functions", () -> shown() == R.id.moreFunctionFragment);

        RecyclerView groups = current().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the groups", () -> ListRows.count(groups) == 2);
        // The group holding the sort-1 function is listed first, ahead of the other group.
        assertEquals("车辆服务", ((TextView) ListRows.first(groups).findViewById(R.id.tv_name)).getText().toString());
        RecyclerView tiles = ListRows.first(groups).findViewById(R.id.rv);
        ListRows.first(tiles).performClick();

        MainLooper.waitUntil("the move-car screen", () -> shown() == R.id.applyForMoveCarQrFragment);
    }

    @Test
    public void aMembersOnlyFunctionOfTheFullListAsksANonMemberToJoin() {
        backend.add("memberFunction", Map.of("name", "更多", "funPageName", "其他", "indexSort", 9, "funPageSort", 9));
        function("道路救援", "roadRescue", true, 1);
        TabIndexFragment home = startHome();
        ListRows.row(tiles(home, 2), 1).performClick();
        MainLooper.waitUntil("all functions", () -> shown() == R.id.moreFunctionFragment);
        RecyclerView groups = current().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the groups", () -> ListRows.count(groups) == 2);

        ListRows.first(ListRows.first(groups).findViewById(R.id.rv)).performClick();
        // In the full list the join prompt shows as a Dialog, and the screen stays
        // moreFunctionFragment.
        MainLooper.waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.id.moreFunctionFragment, shown());
    }

    @Test
    public void theShellSendsTheLotteryHeartbeatAndHomeAsksTheLotteryTime() {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler requested is now the TestScheduler, so timers fire only when
        // advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        backend.add("lotteryTime", Map.of("shopId", shop.get("id"), "beginTime", "20:00", "openTime", "20:30"));
        TabIndexFragment home = startHome();
        // The shop has to reach UserContext before any heartbeat can name it.
        MainLooper.waitUntil("the shop", () -> UserContext.getInstance().getCarShop() != null);
        MainLooper.waitUntil("the lottery time", () -> home.mViewModel.onlineLotteryTime.getValue() != null);
        assertEquals("20:30", home.mViewModel.onlineLotteryTime.getValue().getData()
                .getOnlineLotteryTimeVOS().get(0).getOpenTime());

        // Sixty seconds of virtual time is expected to pass at least one heartbeat tick.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);

        MainLooper.waitUntil("the heartbeat", () -> !backend.rows("lotteryOnline").isEmpty());
        Map<String, Object> online = backend.rows("lotteryOnline").get(0);
        assertEquals(owner.customer.get("id"), online.get("customerId"));
        // The ids are compared as long because the stored numbers need not share a boxed type.
        assertEquals(((Number) shop.get("id")).longValue(), ((Number) online.get("shopId")).longValue());
    }

    @Test
    public void noHeartbeatIsSentWhileTheCarHasNoShop() {
        // Without fsSId the car has no shop, so getCarShop stays null and nothing is sent.
        owner.car.remove("fsSId");
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        TabIndexFragment home = startHome();
        // Waits for the shop request to be answered, so the later checks see its result and not a
        // pending call.
        MainLooper.waitUntil("the shop answer", () -> home.carViewModel.getCarShopResult(false).getValue() != null);

        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        MainLooper.waitUntil("the tick", () -> true);

        assertTrue(backend.rows("lotteryOnline").isEmpty());
        assertEquals(null, UserContext.getInstance().getCarShop());
    }
}
