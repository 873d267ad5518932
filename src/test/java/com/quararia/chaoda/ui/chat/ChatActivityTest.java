/*
 * Starts the app the way a tapped chat push does and checks the shop group chat it ends in. setUp
 * seeds a shop and an expert imUser "am_1" tagged "insurance", with a roleTag dictionary entry of
 * the same code. It also seeds a car owner whose car points at the shop, and joins the owner's
 * chat user and "am_1" to the group on ImServer. openGroupChat walks MipushActivity,
 * LaunchActivity, AdvertActivity and MainActivity, waits for the chat client to connect as the
 * owner, and then starts the ChatActivity intent that MainActivity issued. tearDown logs the
 * client out and clears ImServer, so groups and messages do not reach the next test.
 */
package com.quararia.chaoda.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AdvertActivity;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.MainActivity;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.login.LaunchActivity;
import com.quararia.chaoda.ui.push.MipushActivity;
import com.xh.baselibrary.model.UserContext;

import io.rong.imkit.RongIM;
import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.Texts;

/**
 * The shop's group chat, which the app opens only from a tapped chat push (the
 * launcher, then the shell starts the conversation): leaving it reports the answer, a tag chip
 * asks that tag's experts, and the group icon lists the members. The shell connects the chat
 * client with the token the backend issues.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChatActivityTest {
    private BackendServer backend;
    private CarOwner owner;
    private String group;
    private String user;
    private final AppShell shell = new AppShell();

    @Before
    public void setUp() throws Exception {
        // EventBus keeps its default instance in a static field. Nulling it by reflection makes
        // the app build a fresh bus, so subscribers registered in an earlier test are not called.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        backend = BackendServer.start();
        backend.useAsAppBackend();
        Map<String, Object> shop = backend.add("shop", Map.of("companyName", "西湖4S店"));
        backend.add("imUser", Map.of("shopId", shop.get("id"), "tag", "insurance", "username", "am_1", "nickName", "小王"));
        backend.add("dictionary", Map.of("typeCode", "roleTag", "name", "保险", "code", "insurance"));
        owner = CarOwner.seed(backend, Map.of("equipNum", "E110"));
        // fsSId ties the owner's car to the shop whose id also forms the group id below.
        owner.car.put("fsSId", shop.get("id"));
        AppShell.prepare(backend);
        // The ids follow "shop_<shopId>" and "user_<customerId>"; for example, shop 1 and customer
        // 2 give "shop_1" and "user_2". openGroupChat waits until the client's current user id
        // equals user, so the app must connect with exactly this id.
        group = "shop_" + shop.get("id");
        user = "user_" + owner.customer.get("id");
        ImServer.getInstance().joinGroup(group, user, "am_1");
        // Caching the group's display name gives the chat its title "西湖4S店", which the first test
        // asserts.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(group, "西湖4S店", null));
    }

    @After
    public void tearDown() {
        shell.close();
        UserContext.getInstance().clearUserInfo();
        RongIMClient.getInstance().logout();
        ImServer.getInstance().clear();
        backend.stop();
    }

    /** A tapped push of the group conversation, with the login stored: launcher, splash, shell, chat. */
    private ChatActivity openGroupChat() {
        // The payload nests JSON twice. options is a JSON string whose "rc" value is itself a JSON
        // string with conversationType "3" and the group as targetId. The intent carries it under
        // "body", then "extra", then "options".
        String options = new Gson().toJson(Map.of("rc", new Gson().toJson(Map.of("conversationType", "3", "targetId", group))));
        Intent tap = new Intent().putExtra("body", new Gson().toJson(Map.of("extra", Map.of("options", options))));
        // Each follow returns the activity that the previous one started, so the chain mirrors the
        // real start order from the push.
        LaunchActivity launch = shell.follow(shell.start(Robolectric.buildActivity(MipushActivity.class, tap)), LaunchActivity.class);
        AdvertActivity advert = shell.follow(launch, AdvertActivity.class);
        // btn_num skips the splash so that MainActivity starts.
        advert.findViewById(R.id.btn_num).performClick();
        MainActivity main = shell.activity = shell.follow(advert, MainActivity.class);
        MainLooper.waitUntil("the chat client", () -> user.equals(RongIMClient.getInstance().getCurrentUserId()));
        // peek leaves the intent queued, so the next line can take it.
        MainLooper.waitUntil("the conversation", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The intent is resolved through the package manager rather than by reading its component,
        // so this also holds when the manifest resolves an implicit intent.
        assertEquals(ChatActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(chat, 0).get(0).activityInfo.name);
        return shell.start(Robolectric.buildActivity(ChatActivity.class, chat));
    }

    @Test
    public void theGroupChatOpensFromItsPushAndLeavingReportsTheAnswer() {
        ChatActivity chat = openGroupChat();
        assertEquals("西湖4S店", ((TextView) chat.findViewById(R.id.base_tv_title)).getText().toString());
        assertEquals(View.VISIBLE, chat.getIvRight().getVisibility());

        chat.getIvLeft().performClick();
        // Answering "否" in the dialog that appears on leaving is what the backend records as
        // "_imGroupLeft" on the customer.
        Texts.tapInDialog("否");

        MainLooper.waitUntil("the leaving", () -> Boolean.TRUE.equals(owner.customer.get("_imGroupLeft")));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aTagChipMentionsTheExpertsOfThatTag() {
        ChatActivity chat = openGroupChat();
        RecyclerView chips = chat.findViewById(R.id.rv);
        // Exactly one chip is expected, because one roleTag entry and one expert were seeded.
        MainLooper.waitUntil("the tag chips", () -> ListRows.count(chips) == 1);

        ListRows.first(chips).performClick();

        MainLooper.waitUntil("the question in the group",
                () -> !ImServer.getInstance().getMessages("am_1", Conversation.ConversationType.GROUP, group).isEmpty());
        Message asked = ImServer.getInstance().getMessages("am_1", Conversation.ConversationType.GROUP, group).get(0);
        // The text is "@" plus the expert's nickName, then "我想咨询", then the dictionary name of the
        // tag: "@小王" + "我想咨询" + "保险".
        assertEquals("@小王我想咨询保险", ((TextMessage) asked.getContent()).getContent());
        // An unread count of 1 on the expert's side shows the question was delivered once.
        assertEquals(1, ImServer.getInstance().getUnreadCount("am_1", Conversation.ConversationType.GROUP, group));
    }

    @Test
    public void theGroupIconListsTheMembers() {
        ChatActivity chat = openGroupChat();
        chat.getIvRight().performClick();
        GroupDetailActivity detail = shell.follow(chat, GroupDetailActivity.class);

        // The two rows are "am_1" and the owner's user, both joined in setUp. rv is checked for
        // null because the detail layout may not exist on the first polls.
        MainLooper.waitUntil("the shop's manager and the customer", () -> {
            RecyclerView rv = detail.findViewById(R.id.rv);
            return rv != null && ListRows.count(rv) == 2;
        });
    }
}
