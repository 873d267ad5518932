// Stand-in for RongCloud IMLib's io.rong.imlib.model.Message (not served by any registry):
// one message of a conversation.
package io.rong.imlib.model;

public class Message {
    private final int messageId;
    private final String targetId;
    private final Conversation.ConversationType conversationType;
    private final String senderUserId;
    private final MessageContent content;
    private final long sentTime;

    public Message(int messageId, String targetId, Conversation.ConversationType conversationType,
                   String senderUserId, MessageContent content, long sentTime) {
        this.messageId = messageId;
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
    }

    /** A message to send: no id, sender or time yet. */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return new Message(0, targetId, type, null, content, 0);
    }

    public int getMessageId() {
        return messageId;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }
}
