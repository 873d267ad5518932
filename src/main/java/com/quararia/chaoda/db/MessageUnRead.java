/*
 * Room entity for swz_message_read_state; each row ties a user name to a message type and message
 * id.
 */
package com.quararia.chaoda.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;

@Data
@Entity(tableName = "swz_message_read_state")
public class MessageUnRead {
    @PrimaryKey(autoGenerate = true)
    private int id;

    int messageType;

    long messageId;

    String username;
}
