// Not a class of the RongCloud SDK: the in-memory stand-in for the RongCloud IM service behind the
// RongIMClient/RongIM stand-ins. It issues tokens for user ids, keeps group members and, for every
// user, the conversations with their messages and unread counts. A published message is stored in
// the sender's conversation and in each receiver's, where it raises the unread count.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImServer {

    /** Told the id of each user whose conversations changed. */
    public interface Listener {
        void onUserChanged(String userId);
    }

    private static final class Box {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Box(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        Conversation snapshot() {
            Message last = messages.get(messages.size() - 1);
            return new Conversation(type, targetId, unread, last.getContent(), last.getSentTime());
        }
    }

    private static final ImServer INSTANCE = new ImServer();

    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, Map<String, Box>> users = new HashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private long lastTime;
    private int lastMessageId;

    private ImServer() {
    }

    public static ImServer getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** A new token with which a client connects as userId. */
    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** The user a token was issued for, or null. */
    public synchronized String userIdForToken(String token) {
        return tokens.get(token);
    }

    public synchronized void joinGroup(String groupId, String... userIds) {
        Set<String> members = groups.get(groupId);
        if (members == null) {
            members = new LinkedHashSet<>();
            groups.put(groupId, members);
        }
        members.addAll(Arrays.asList(userIds));
    }

    /**
     * Sends content from fromUserId to targetId (a user, or a group for GROUP). Returns the
     * message as stored in the sender's conversation.
     */
    public Message publish(String fromUserId, Conversation.ConversationType type, String targetId,
                           MessageContent content) {
        Set<String> changed = new LinkedHashSet<>();
        Message sent;
        synchronized (this) {
            long time = Math.max(System.currentTimeMillis(), lastTime + 1);
            lastTime = time;
            int id = ++lastMessageId;
            sent = new Message(id, targetId, type, fromUserId, content, time);
            box(fromUserId, type, targetId).messages.add(sent);
            changed.add(fromUserId);
            if (type == Conversation.ConversationType.GROUP) {
                Set<String> members = groups.get(targetId);
                if (members != null) {
                    for (String member : members) {
                        if (!member.equals(fromUserId)) {
                            receive(member, new Message(id, targetId, type, fromUserId, content, time));
                            changed.add(member);
                        }
                    }
                }
            } else if (!targetId.equals(fromUserId)) {
                receive(targetId, new Message(id, fromUserId, type, fromUserId, content, time));
                changed.add(targetId);
            }
        }
        for (String userId : changed) {
            notifyChanged(userId);
        }
        return sent;
    }

    /** The user's conversations, newest first. */
    public synchronized List<Conversation> getConversations(String userId) {
        List<Conversation> list = new ArrayList<>();
        for (Box box : boxes(userId).values()) {
            list.add(box.snapshot());
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    /** The messages of one of the user's conversations, oldest first. */
    public synchronized List<Message> getMessages(String userId, Conversation.ConversationType type, String targetId) {
        Box box = boxes(userId).get(key(type, targetId));
        return box == null ? new ArrayList<>() : new ArrayList<>(box.messages);
    }

    public synchronized int getUnreadCount(String userId, Conversation.ConversationType type, String targetId) {
        Box box = boxes(userId).get(key(type, targetId));
        return box == null ? 0 : box.unread;
    }

    /** Unread messages of the user over all conversations of the given types. */
    public synchronized int getUnreadCount(String userId, Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        int count = 0;
        for (Box box : boxes(userId).values()) {
            if (wanted.contains(box.type)) {
                count += box.unread;
            }
        }
        return count;
    }

    public void clearUnread(String userId, Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            Box box = boxes(userId).get(key(type, targetId));
            if (box == null || box.unread == 0) {
                return;
            }
            box.unread = 0;
        }
        notifyChanged(userId);
    }

    /** Forgets all tokens, groups and conversations. */
    public synchronized void clear() {
        tokens.clear();
        groups.clear();
        users.clear();
    }

    private void receive(String userId, Message message) {
        Box box = box(userId, message.getConversationType(), message.getTargetId());
        box.messages.add(message);
        box.unread++;
    }

    private Box box(String userId, Conversation.ConversationType type, String targetId) {
        Map<String, Box> map = boxes(userId);
        Box box = map.get(key(type, targetId));
        if (box == null) {
            box = new Box(type, targetId);
            map.put(key(type, targetId), box);
        }
        return box;
    }

    private Map<String, Box> boxes(String userId) {
        Map<String, Box> map = users.get(userId);
        if (map == null) {
            map = new LinkedHashMap<>();
            users.put(userId, map);
        }
        return map;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getValue() + "/" + targetId;
    }

    private void notifyChanged(String userId) {
        for (Listener listener : listeners) {
            listener.onUserChanged(userId);
        }
    }
}
