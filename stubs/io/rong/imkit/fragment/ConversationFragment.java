// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment (not served by any
// registry): one conversation's messages and input bar. The conversation comes from the URI set
// with setUri, else from the hosting activity's intent data
// (rong://<package>/conversation/<type>?targetId=..). The view is the app's layout
// "rc_fr_conversation" when it has one (holding a ListView and a RongExtension), else a plain one.
// While the screen shows, the conversation's unread count is cleared.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Uri uri;
    private MessageListAdapter adapter;
    private final Runnable refresh = this::refresh;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    private Uri getUri() {
        if (uri == null && getActivity() != null) {
            return getActivity().getIntent().getData();
        }
        return uri;
    }

    /** The conversation's type, from the URI's last path segment; null without a URI. */
    public Conversation.ConversationType getConversationType() {
        Uri u = getUri();
        return u == null ? null : Conversation.ConversationType.valueOf(u.getLastPathSegment().toUpperCase(Locale.US));
    }

    public String getTargetId() {
        Uri u = getUri();
        return u == null ? null : u.getQueryParameter("targetId");
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int layout = context.getResources().getIdentifier("rc_fr_conversation", "layout", context.getPackageName());
        if (layout != 0) {
            return inflater.inflate(layout, container, false);
        }
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(new ListView(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        view.addView(new RongExtension(context));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = onResolveAdapter(view.getContext());
        ListView list = find(view, ListView.class);
        if (list != null) {
            list.setAdapter(adapter);
        }
        RongExtension extension = find(view, RongExtension.class);
        if (extension != null) {
            extension.setup(this, getConversationType(), getTargetId());
        }
        RongIMClient.getInstance().addChangeListener(refresh);
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(refresh);
        super.onDestroyView();
    }

    /** Sends the message again: it is stored in its conversation as sent by the connected user. */
    public void onResendItemClick(Message message) {
        RongIMClient.getInstance().sendMessage(message, null);
    }

    private void refresh() {
        Conversation.ConversationType type = getConversationType();
        if (adapter == null || type == null) {
            return;
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, getTargetId());
        adapter.setMessages(RongIMClient.getInstance().getHistoryMessages(type, getTargetId()));
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
