package io.rong.imkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RongIMTest {
    private final ImServer server = ImServer.getInstance();

    @Before
    public void setUp() {
        RongIM.getInstance().logout();
        server.clear();
    }

    @Test
    public void privateMessageRaisesReceiversUnreadCountUntilRead() {
        RongIM.connect(server.issueToken("b"), null);
        List<Integer> privateCounts = new ArrayList<>();
        List<Integer> groupCounts = new ArrayList<>();
        RongIM.getInstance().addUnReadMessageCountChangedObserver(privateCounts::add, Conversation.ConversationType.PRIVATE);
        RongIM.getInstance().addUnReadMessageCountChangedObserver(groupCounts::add, Conversation.ConversationType.GROUP);
        shadowOf(Looper.getMainLooper()).idle();

        server.publish("a", Conversation.ConversationType.PRIVATE, "b", TextMessage.obtain("hello"));

        int[] unread = new int[1];
        RongIM.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, "a", new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                unread[0] = count;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                unread[0] = -1;
            }
        });
        assertEquals(1, unread[0]);
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "a");
        assertEquals("[0, 1, 0]", privateCounts.toString());
        assertEquals("[0]", groupCounts.toString());
    }

    @Test
    public void groupMessageSentByConnectedUserReachesOtherMembers() {
        server.joinGroup("g", "a", "b", "c");
        RongIM.connect(server.issueToken("a"), null);

        RongIMClient.getInstance().sendMessage(
                Message.obtain("g", Conversation.ConversationType.GROUP, TextMessage.obtain("hi all")), null);

        assertEquals(0, server.getUnreadCount("a", Conversation.ConversationType.GROUP));
        assertEquals(1, server.getUnreadCount("b", Conversation.ConversationType.GROUP, "g"));
        assertEquals(1, server.getUnreadCount("c", Conversation.ConversationType.GROUP, "g"));
        List<Message> sent = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, "g");
        assertEquals("a", sent.get(0).getSenderUserId());
        assertEquals("hi all", ((TextMessage) sent.get(0).getContent()).getContent());
    }
}
