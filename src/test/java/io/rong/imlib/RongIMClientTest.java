package io.rong.imlib;

import static org.junit.Assert.assertEquals;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RongIMClientTest {
    private final ImServer server = ImServer.getInstance();

    @Before
    public void setUp() {
        RongIMClient.getInstance().logout();
        server.clear();
    }

    @Test
    public void conversationListPagesNewestFirstByType() {
        for (String group : new String[]{"g1", "g2", "g3"}) {
            server.joinGroup(group, "u", "v");
            server.publish("v", Conversation.ConversationType.GROUP, group, TextMessage.obtain(group));
        }
        server.publish("v", Conversation.ConversationType.PRIVATE, "u", TextMessage.obtain("private"));
        RongIMClient.getInstance().connect(server.issueToken("u"), null);

        List<Conversation> first = page(0L);
        List<Conversation> second = page(first.get(first.size() - 1).getSentTime());

        assertEquals("[g3, g2]", ids(first));
        assertEquals("[g1]", ids(second));
    }

    @Test
    public void notConnectedListsNothing() {
        RongIMClient.getInstance().connect("no such token", null);
        assertEquals(null, RongIMClient.getInstance().getCurrentUserId());
        assertEquals(null, page(0L));
    }

    private static List<Conversation> page(long timeStamp) {
        List<List<Conversation>> result = new ArrayList<>();
        result.add(null);
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                result.set(0, conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, timeStamp, 2, Conversation.ConversationType.GROUP);
        return result.get(0);
    }

    private static String ids(List<Conversation> conversations) {
        List<String> ids = new ArrayList<>();
        for (Conversation conversation : conversations) {
            ids.add(conversation.getTargetId());
        }
        return ids.toString();
    }
}
