// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (not served by any registry): connecting,
// opening a conversation screen, unread-count observers and the user/group info caches, over the
// in-memory ImServer behind RongIMClient.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIM {

    /** Hands the members of a group to the kit. */
    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    private static final class Entry {
        final IUnReadMessageObserver observer;
        final Conversation.ConversationType[] types;
        int lastCount;

        Entry(IUnReadMessageObserver observer, Conversation.ConversationType[] types) {
            this.observer = observer;
            this.types = types;
        }
    }

    private static final RongIM INSTANCE = new RongIM();

    private final List<Entry> observers = new CopyOnWriteArrayList<>();
    private IGroupMembersProvider groupMembersProvider;

    private RongIM() {
        RongIMClient.getInstance().addChangeListener(this::countsChanged);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Connects as the user the token was issued for. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    /**
     * Opens the conversation screen: an ACTION_VIEW intent on
     * rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=..
     */
    public void startConversation(Context context, Conversation.ConversationType conversationType,
                                  String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void getUnreadCount(Conversation.ConversationType conversationType, String targetId,
                               RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getUnreadCount(conversationType, targetId, callback);
    }

    /**
     * The observer gets the unread count over the given types on the main thread after the caller
     * returns, as the kit answers its first query, and each time it changes.
     */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... conversationTypes) {
        Entry entry = new Entry(observer, conversationTypes);
        entry.lastCount = RongIMClient.getInstance().getUnreadCount(conversationTypes);
        observers.add(entry);
        int first = entry.lastCount;
        new Handler(Looper.getMainLooper()).post(() -> observer.onCountChanged(first));
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        observers.removeIf(entry -> entry.observer == observer);
    }

    /** The stand-in's message list always scrolls to new messages, so the flag changes nothing. */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    /** Asks the app's provider for a group's members; nothing happens when none is set. */
    public void getGroupMembers(String groupId, IGroupMemberCallback callback) {
        if (groupMembersProvider != null) {
            groupMembersProvider.getGroupMembers(groupId, callback);
        }
    }

    private void countsChanged() {
        for (Entry entry : observers) {
            int count = RongIMClient.getInstance().getUnreadCount(entry.types);
            if (count != entry.lastCount) {
                entry.lastCount = count;
                entry.observer.onCountChanged(count);
            }
        }
    }
}
