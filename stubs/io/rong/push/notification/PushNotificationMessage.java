// Stand-in for RongCloud Push's io.rong.push.notification.PushNotificationMessage (not served by
// any registry): what a chat push notification is about. Serializable (for intent extras) and
// plain fields only, so it also round-trips through Gson.
package io.rong.push.notification;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

import java.io.Serializable;

/**
 * RongCloud's PushNotificationMessage is Parcelable and carries more, such as the push content and
 * the sender's id; this stub keeps only four fields.
 */
public class PushNotificationMessage implements Serializable {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String targetUserName;
    private final String senderPortrait;

    public PushNotificationMessage(Conversation.ConversationType conversationType, String targetId,
                                   String targetUserName, String senderPortrait) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.targetUserName = targetUserName;
        this.senderPortrait = senderPortrait;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    /** The sender's avatar, or null. */
    public Uri getSenderPortrait() {
        return senderPortrait == null ? null : Uri.parse(senderPortrait);
    }
}
