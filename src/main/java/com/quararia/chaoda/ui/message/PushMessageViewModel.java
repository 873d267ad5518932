/*
 * Tracks which pushed car-news items the signed-in user has opened. readMessage stores a
 * MessageUnRead row, and getHasReadList reads the rows back, both through the messageUnReadDao of
 * AppDatabase. Both methods key rows on the current UserContext user name and
 * MESSAGE_TYPE_CAR_TIP, so a user only sees records written under their own name.
 */
package com.quararia.chaoda.ui.message;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.db.AppDatabase;
import com.quararia.chaoda.db.MessageUnRead;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.model.UserContext;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Read state of the pushed car-news articles, kept per user in the local database under
 * message type 1 (the type the favourites list reads too).
 */
public class PushMessageViewModel extends BaseViewModel {
    public static final int MESSAGE_TYPE_CAR_TIP = 1;
    FingertipApi fingertipApi;
    AppDatabase appDatabase;

    @Inject
    public PushMessageViewModel(Retrofit retrofit, AppDatabase appDatabase) {
        fingertipApi = retrofit.create(FingertipApi.class);
        this.appDatabase = appDatabase;
    }

    /**
     * An article read before keeps its first record.
     */
    public void readMessage(long messageId) {
        // Any exception from the insert is swallowed, so callers never learn whether the row was
        // stored.
        try {
            MessageUnRead messageUnRead = new MessageUnRead();
            messageUnRead.setMessageId(messageId);
            messageUnRead.setMessageType(MESSAGE_TYPE_CAR_TIP);
            // The user name is read at call time, so after a switch of account new rows join the
            // new user's list.
            messageUnRead.setUsername(UserContext.getInstance().getUserName());
            appDatabase.messageUnReadDao().insertMessageSingle(messageUnRead);
        } catch (Exception ignored) {
        }
    }

    public List<MessageUnRead> getHasReadList() {
        return appDatabase.messageUnReadDao().getMessageList(UserContext.getInstance().getUserName(), MESSAGE_TYPE_CAR_TIP);
    }
}
