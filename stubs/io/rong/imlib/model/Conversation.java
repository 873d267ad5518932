// Stand-in for RongCloud IMLib's io.rong.imlib.model.Conversation (not served by any registry):
// a snapshot of one conversation of the connected user, as ImServer hands it out.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    /** Conversation types; the numbers are the values push payloads carry. */
    public enum ConversationType {
        /**
         * Only four of RongCloud's types: the library also has DISCUSSION (2), CHATROOM (4),
         * CUSTOMER_SERVICE (5) and more, and setValue turns those values into NONE here.
         */
        NONE(0), PRIVATE(1), GROUP(3), SYSTEM(6);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** Lower-case name, as used in conversation URIs. */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }

        /** The type with the given value; NONE for an unknown value. */
        public static ConversationType setValue(int value) {
            for (ConversationType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return NONE;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final int unreadMessageCount;
    private final MessageContent latestMessage;
    private final long sentTime;

    public Conversation(ConversationType conversationType, String targetId, int unreadMessageCount,
                        MessageContent latestMessage, long sentTime) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.unreadMessageCount = unreadMessageCount;
        this.latestMessage = latestMessage;
        this.sentTime = sentTime;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public long getSentTime() {
        return sentTime;
    }
}
