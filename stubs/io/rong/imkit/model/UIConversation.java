// Stand-in for RongCloud IMKit's io.rong.imkit.model.UIConversation (not served by any registry):
// one row of the conversation list.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class UIConversation {
    private final Conversation conversation;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    /** The latest message's text; other message kinds show as "[消息]". */
    public CharSequence getConversationContent() {
        if (conversation.getLatestMessage() instanceof TextMessage) {
            return ((TextMessage) conversation.getLatestMessage()).getContent();
        }
        return conversation.getLatestMessage() == null ? "" : "[消息]";
    }

    public long getUIConversationTime() {
        return conversation.getSentTime();
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }
}
