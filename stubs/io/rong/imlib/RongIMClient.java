// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (not served by any registry): the
// client of the connected user, answering from the in-memory ImServer. Callbacks and change
// listeners run on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    /**
     * Only the two codes this stub raises; RongCloud's ErrorCode has many more, each with a
     * numeric code.
     */
    public enum ErrorCode {
        NOT_CONNECTED, TOKEN_INCORRECT
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** onSuccess gets the connected user's id. */
    public abstract static class ConnectCallback extends ResultCallback<String> {
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    /**
     * Change listeners exist only in this stub: RongCloud's RongIMClient has no addChangeListener
     * and reports through listeners such as OnReceiveMessageListener and ConnectionStatusListener.
     */
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUserId;

    private RongIMClient() {
        ImServer.getInstance().addListener(userId -> {
            if (userId.equals(currentUserId)) {
                changed();
            }
        });
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The connected user's id, or null. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void connect(String token, ConnectCallback callback) {
        String userId = ImServer.getInstance().userIdForToken(token);
        if (userId != null) {
            currentUserId = userId;
            changed();
        }
        if (callback != null) {
            onMain(() -> {
                if (userId == null) {
                    callback.onError(ErrorCode.TOKEN_INCORRECT);
                } else {
                    callback.onSuccess(userId);
                }
            });
        }
    }

    /**
     * Only forgets the user and notifies the change listeners; RongCloud's logout also disconnects
     * and stops push notifications for the user.
     */
    public void logout() {
        if (currentUserId != null) {
            currentUserId = null;
            changed();
        }
    }

    /**
     * Up to count conversations of the given types, newest first, sent before timeStamp
     * (0: from the newest).
     */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        String userId = currentUserId;
        if (userId == null) {
            onMain(() -> callback.onError(ErrorCode.NOT_CONNECTED));
            return;
        }
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        List<Conversation> page = new ArrayList<>();
        for (Conversation conversation : ImServer.getInstance().getConversations(userId)) {
            if (page.size() < count && wanted.contains(conversation.getConversationType())
                    && (timeStamp <= 0 || conversation.getSentTime() < timeStamp)) {
                page.add(conversation);
            }
        }
        onMain(() -> callback.onSuccess(page));
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        String userId = currentUserId;
        if (userId == null) {
            onMain(() -> callback.onError(ErrorCode.NOT_CONNECTED));
            return;
        }
        int count = ImServer.getInstance().getUnreadCount(userId, type, targetId);
        onMain(() -> callback.onSuccess(count));
    }

    /** Unread messages over the given types; 0 when not connected. */
    public int getUnreadCount(Conversation.ConversationType... types) {
        String userId = currentUserId;
        return userId == null ? 0 : ImServer.getInstance().getUnreadCount(userId, types);
    }

    /** The connected user's messages in one conversation, oldest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        // Returns the whole history at once; RongCloud's getHistoryMessages pages by an oldest
        // message id and a count.
        String userId = currentUserId;
        return userId == null ? new ArrayList<>() : ImServer.getInstance().getMessages(userId, type, targetId);
    }

    /** Sends message to its target as the connected user; the callback gets the stored message. */
    public void sendMessage(Message message, ResultCallback<Message> callback) {
        String userId = currentUserId;
        if (userId == null) {
            if (callback != null) {
                onMain(() -> callback.onError(ErrorCode.NOT_CONNECTED));
            }
            return;
        }
        Message sent = ImServer.getInstance().publish(userId, message.getConversationType(),
                message.getTargetId(), message.getContent());
        if (callback != null) {
            onMain(() -> callback.onSuccess(sent));
        }
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        String userId = currentUserId;
        if (userId != null) {
            ImServer.getInstance().clearUnread(userId, type, targetId);
        }
    }

    /** Run (on the main thread) whenever the connected user, or their conversations, change. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void changed() {
        for (Runnable listener : changeListeners) {
            onMain(listener);
        }
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
