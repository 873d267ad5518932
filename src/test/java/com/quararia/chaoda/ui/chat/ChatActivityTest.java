package com.quararia.chaoda.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 110: Rong's startConversation opens the chat screen; a group chat's icon opens its members. */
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
}
