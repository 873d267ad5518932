/*
 * Lists the user's conversations. initView sets a fixed title and builds a conversationlist URI
 * that enables private, group and system conversations. It passes the URI to a
 * CustomConversationListFragment placed in container1. The back icon moves up one step in the
 * navigation graph. After the view is created, onLoadRetry runs once and shows a loading status
 * only when there is no network connection.
 */
package com.quararia.chaoda.ui.chat;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;

import io.rong.imlib.model.Conversation;

/**
 * 消息列表
 */
public class ChatMessageListFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView title;


    public static ChatMessageListFragment newInstance() {
        return new ChatMessageListFragment();
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so mHolder and the view are ready when the network check
        // runs.
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("我的消息");
        CustomConversationListFragment fragment = new CustomConversationListFragment();
        // The authority is the package name, unlike ChatFragment, which uses the process name.
        // Each type name becomes a query key set to true, and a type with no key is not enabled by
        // this URI.
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "true")//会话类型 为true显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//群组会话
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统会话
                .build();
        fragment.setUri(uri);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.container1, fragment);
        transaction.commit();

        return true;
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_chat_message_list;
    }

}
