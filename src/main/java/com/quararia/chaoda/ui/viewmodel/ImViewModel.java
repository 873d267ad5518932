/*
 * Connects the chat screens to the server's IM endpoints and to the local IM SDK. Most methods get
 * a holder through creatLiveData, enqueue an ImApi call with a CallBack bound to this view model
 * and that holder, and return the holder at once. getConversations instead reads group
 * conversations from the local IM client. Before the response is passed on, getImGroup fills the
 * SDK's group and user caches and installs a group-member provider built from the fetched member
 * list.
 */
package com.quararia.chaoda.ui.viewmodel;

import android.net.Uri;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.ImApi;
import com.quararia.chaoda.model.Dictionary;
import com.quararia.chaoda.model.im.ImFriendInfo;
import com.quararia.chaoda.model.im.ImGroup;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.UserContext;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ImViewModel extends BaseViewModel {
    private MediatorLiveData<BaseResponse<String>> imToken;
    private MediatorLiveData<BaseResponse<ImGroup>> imGroup;
    private MediatorLiveData<BaseResponse<List<Dictionary>>> imChatTag;
    private MediatorLiveData<BaseResponse<List<ImFriendInfo>>> imFriends;
    /**
     * Filled from the IM client rather than the server, so it holds a bare list with no
     * BaseResponse wrapper.
     */
    private MediatorLiveData<List<Conversation>> conversationList;
    private MediatorLiveData<BaseResponse<Object>> rongImLeave;

    ImApi imApi;

    @Inject
    public ImViewModel(Retrofit retrofit) {
        imApi = retrofit.create(ImApi.class);
    }


    public MediatorLiveData<BaseResponse<String>> getImToken() {
        imToken = creatLiveData(imToken);
        imApi.getImToken().enqueue(new CallBack<>(this, imToken));
        return imToken;
    }

    public MediatorLiveData<List<Conversation>> getConversations(boolean refresh) {
        conversationList = creatLiveData(conversationList);
        // With refresh false nothing is queried and the last list is returned; otherwise up to 10
        // group conversations are requested starting at timestamp 0, and an error leaves the
        // holder unchanged.
        if (refresh){
            RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    conversationList.setValue(conversations);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            }, 0L, 10, Conversation.ConversationType.GROUP);
        }

        return conversationList;
    }


    public MediatorLiveData<BaseResponse<ImGroup>> getImGroup() {
        imGroup = creatLiveData(imGroup);
        imApi.getImGroup().enqueue(new CallBack<BaseResponse<ImGroup>>(this, imGroup) {
            @Override
            protected void onSuccess(Response<BaseResponse<ImGroup>> response) {
                // Cache work happens only when the body reports success; the body is read without
                // a null check, and when success is set the data is read the same way.
                if (response.body().isSuccess()) {
                    ImGroup imGroup = response.body().getData();
                    String userHeadUrl = UserContext.getInstance().getUserHeadUrl();

                    // The group's portrait is the current user's own head url, not an image of the
                    // group.
                    Group group = new Group(imGroup.getGroupId(), imGroup.getGroupName(), Uri.parse(userHeadUrl));
                    RongIM.getInstance().refreshGroupInfoCache(group);

                    List<ImFriendInfo> memberList = imGroup.getMemberList();

                    for (ImFriendInfo imFriendInfo : memberList) {
                        //设置用户信息
                        String nickname = imFriendInfo.getNickName();
                        String headPortraitUrl = imFriendInfo.getHeadPortraitUrl();

                        // A non-null portrait gets the media host prefix only when it lacks that
                        // prefix and the current user's head url does not contain "qlogo"; for
                        // example "a/b.png" becomes the prefix followed by "a/b.png".
                        if (headPortraitUrl != null && !headPortraitUrl.contains("https://media-store.example/") && !userHeadUrl.contains("qlogo")) {
                            //头像地址没有拼接域名
                            headPortraitUrl = "https://media-store.example/" + headPortraitUrl;
                        }

                        // A null portrait becomes an empty string, since Uri.parse rejects null.
                        if (headPortraitUrl == null) {
                            headPortraitUrl = "";
                        }

                        UserInfo userInfo = new UserInfo(imFriendInfo.getUsername(), nickname, Uri.parse(headPortraitUrl));
                        // Each member is placed in the IM user cache keyed by username, with
                        // nickname and portrait.
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    }

                    // 开发者提供数据时返回群组成员列表
                    RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
                        @Override
                        public void getGroupMembers(String groupId, final RongIM.IGroupMemberCallback callback) {
                            List<UserInfo> data = new ArrayList<>();

                            for (ImFriendInfo imFriendInfo : imGroup.getMemberList()) {
                                //设置用户信息
                                String nickname = imFriendInfo.getNickName();
                                String headPortraitUrl = imFriendInfo.getHeadPortraitUrl();

                                if (headPortraitUrl != null && !headPortraitUrl.contains("https://media-store.example/")) {
                                    //头像地址没有拼接域名
                                    headPortraitUrl = "https://media-store.example/" + headPortraitUrl;
                                }

                                if (headPortraitUrl == null) {
                                    headPortraitUrl = "";
                                }

                                UserInfo userInfo = new UserInfo(imFriendInfo.getUsername(), nickname, Uri.parse(headPortraitUrl));
                                data.add(userInfo);
                            }
                            // 最终需要调用callback的onGetGroupMembersResult
                            callback.onGetGroupMembersResult(data);
                        }
                    });
                }
                // Runs after the cache updates and also when the body reports failure, so the base
                // handling runs for every response.
                super.onSuccess(response);
            }
        });
        return imGroup;
    }

    public MediatorLiveData<BaseResponse<List<Dictionary>>> getImChatTag() {
        imChatTag = creatLiveData(imChatTag);
        // The tag category is fixed, so callers cannot request another one.
        imApi.getImChatTag("roleTag").enqueue(new CallBack<>(this, imChatTag));
        return imChatTag;
    }

    public MediatorLiveData<BaseResponse<List<ImFriendInfo>>> getImFriends(String roleTag) {
        imFriends = creatLiveData(imFriends);
        // Cleared first, so a list fetched for an earlier tag is not shown as the answer for this
        // one.
        imFriends.setValue(null);
        imApi.getImFriendByTag(roleTag).enqueue(new CallBack<>(this, imFriends));
        return imFriends;
    }

    public MediatorLiveData<BaseResponse<Object>> rongImLeave() {
        rongImLeave = creatLiveData(rongImLeave);
        imApi.rongImLeave().enqueue(new CallBack<>(this, rongImLeave));
        return rongImLeave;
    }


}
