/*
 * Extends the IM kit's conversation screen with a sideways row of chat tags, and turns a tap on a
 * tag into a group text that mentions a set of friends. onViewCreated injects imViewModel, sets up
 * rv and subscribes observer to the tag list. observer builds chatTagAdapter and gives it
 * onItemClickListener. A tap stores the row in index and subscribes imFriendObserver to the friend
 * request for that tag's code. imFriendObserver then reads chatTagAdapter and index to build the
 * message, so it needs both steps before it to have run. The tag container ll is hidden when the
 * conversation is not a group.
 */
package com.quararia.chaoda.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.ChatTagAdapter;
import com.quararia.chaoda.digger.DaggerAppComponent;
import com.quararia.chaoda.model.Dictionary;
import com.quararia.chaoda.model.im.ImFriendInfo;
import com.quararia.chaoda.ui.viewmodel.ImViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.xh.baselibrary.model.BaseResponse;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyConversationFragment extends ConversationFragment {


    @Inject
    ImViewModel imViewModel;
    RecyclerView rv;
    LinearLayout ll;
    ChatTagAdapter chatTagAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to happen before the observe call below, because imViewModel stays null
        // until this line fills it.
        DaggerAppComponent.builder().build().inject(this);
        rv = view.findViewById(R.id.rv);
        ll = view.findViewById(R.id.ll);
        rv.addItemDecoration(new CustomDecoration(getContext()
                , 0, 0, 5,5));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // With horizontal orientation, all tags sit in one row that scrolls sideways.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
        // Observing with the view lifecycle owner stops delivery once this fragment's view is
        // destroyed.
        imViewModel.getImChatTag().observe(getViewLifecycleOwner(),observer);
        // Only the container is hidden here, so rv and its observer are still set up in non-group
        // conversations.
        if(getConversationType()!=Conversation.ConversationType.GROUP){
            ll.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return super.onResolveAdapter(context);
    }


    /**
     * Each successful response replaces the adapter as a whole. A response that is not a success
     * leaves the earlier adapter and its rows in place.
     */
    Observer observer = new Observer<BaseResponse<List<Dictionary>>>() {
        @Override
        public void onChanged(BaseResponse<List<Dictionary>> listBaseResponse) {
            if (listBaseResponse.isSuccess()){
                chatTagAdapter = new ChatTagAdapter(getContext(),listBaseResponse.getData());
                chatTagAdapter.setOnItemClickListener(onItemClickListener);
                rv.setAdapter(chatTagAdapter);
            }
        }
    };


    Observer imFriendObserver = new Observer<BaseResponse<List<ImFriendInfo>>>() {
        @Override
        public void onChanged(BaseResponse<List<ImFriendInfo>> listBaseResponse) {
            if (listBaseResponse!=null && listBaseResponse.isSuccess()){
                StringBuffer sp = new StringBuffer();
                List<String> useridList = new ArrayList<>();
                for(ImFriendInfo i:listBaseResponse.getData()){
                    useridList.add(i.getUsername());
                    sp.append("@");
                    sp.append(i.getNickName());
                }
                // index is the row last stored by onItemClickListener, which is 0 if no tap has
                // set it.
                String text = sp.append("我想咨询"+chatTagAdapter.getDatas().get(index).getName()).toString();
                Conversation.ConversationType type = Conversation.ConversationType.GROUP;
                String targetId = getTargetId();
                TextMessage textMessage = TextMessage.obtain(text);
                // PART mentions only the listed user ids. The third argument is passed as null.
                textMessage.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.PART,useridList,null));
                Message message = Message.obtain(
                        targetId
                        ,type,textMessage);
                // The new message goes to the superclass's onResendItemClick, which is called
                // directly rather than through any override in this class.
                MyConversationFragment.super.onResendItemClick(message);
            }
        }
    };

    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            index = position;
            // The tag's code is turned into a String to key the friend request. Each tap observes
            // the LiveData that getImFriends returns for that call.
            imViewModel.getImFriends(String.valueOf(chatTagAdapter.getDatas().get(position).getCode())).observe(getViewLifecycleOwner(),imFriendObserver);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    /**
     * Shared between onItemClickListener, which writes it, and imFriendObserver, which reads it to
     * pick the tag name.
     */
    private int index;

}
