/*
 * Declares Room access to swz_message_read_state: insert one row, list the rows for a user name
 * and message type, or fetch one row that also matches a message id.
 */
package com.quararia.chaoda.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MessageUnReadDao {
    @Insert
    void insertMessageSingle(MessageUnRead read);

    @Query("select * from swz_message_read_state where username=:mobile and messageType=:messageType")
    List<MessageUnRead> getMessageList(String mobile, int messageType);

    @Query("select * from swz_message_read_state where username=:mobile and messageType=:messageType and messageId=:messageId")
    MessageUnRead getMessage(String mobile, int messageType, long messageId);
}
