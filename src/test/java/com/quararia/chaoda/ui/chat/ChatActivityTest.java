package com.quararia.chaoda.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import io.rong.imkit.RongIM;
import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.MainLooper;

/**
 * Jobs 110 and 111: Rong's startConversation opens the chat screen, a group chat's icon opens its
 * members, and a tag chip asks the experts of that tag in the group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChatActivityTest {

    @Test
    public void job110_aGroupConversationOpensTheChatWithItsMembersIcon() {
        Application app = RuntimeEnvironment.getApplication();
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.GROUP, "shop_1", "西湖4S店");
        Intent sent = shadowOf(app).getNextStartedActivity();
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(sent, 0);
        assertEquals(1, handlers.size());
        assertEquals(ChatActivity.class.getName(), handlers.get(0).activityInfo.name);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, sent).setup().get();

        assertEquals("西湖4S店", ((TextView) chat.findViewById(R.id.base_tv_title)).getText().toString());
        assertEquals(View.VISIBLE, chat.getIvRight().getVisibility());
        chat.getIvRight().performClick();
        assertEquals(GroupDetailActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job111_aTagChipMentionsTheExpertsOfThatTag() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.useAsAppBackend();
        try {
            CarOwner.seed(backend, Map.of("equipNum", "E1"));
            backend.add("dictionary", Map.of("typeCode", "roleTag", "name", "保险", "pronunciation", "insurance"));
            backend.add("imUser", Map.of("tag", "insurance", "username", "am_1", "nickName", "小王"));
            ImServer.getInstance().joinGroup("shop_1", "user_1", "am_1");
            RongIMClient.getInstance().connect(ImServer.getInstance().issueToken("user_1"), null);
            Application app = RuntimeEnvironment.getApplication();
            RongIM.getInstance().startConversation(app, Conversation.ConversationType.GROUP, "shop_1", "西湖4S店");
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            RecyclerView chips = chat.findViewById(R.id.rv);
            MainLooper.waitUntil("the tag chips", () -> chips.getAdapter() != null && chips.getAdapter().getItemCount() == 1);
            chips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            chips.layout(0, 0, 1080, 200);

            chips.findViewHolderForAdapterPosition(0).itemView.performClick();

            MainLooper.waitUntil("the question in the group",
                    () -> !ImServer.getInstance().getMessages("am_1", Conversation.ConversationType.GROUP, "shop_1").isEmpty());
            Message asked = ImServer.getInstance().getMessages("am_1", Conversation.ConversationType.GROUP, "shop_1").get(0);
            assertEquals("@小王我想咨询保险", ((TextMessage) asked.getContent()).getContent());
        } finally {
            UserContext.getInstance().clearUserInfo();
            RongIMClient.getInstance().logout();
            ImServer.getInstance().clear();
            backend.stop();
        }
    }
}
