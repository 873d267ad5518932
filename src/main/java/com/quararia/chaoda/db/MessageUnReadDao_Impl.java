/*
 * Implements MessageUnReadDao for swz_message_read_state through Room. The constructor prepares
 * one reusable INSERT adapter, which insertMessageSingle runs inside a transaction. Both readers
 * bind the user name and message type, plus the message id for getMessage, into a pooled query.
 * They map each cursor row into a new MessageUnRead, then close the cursor and release the
 * statement in a finally block.
 */
package com.quararia.chaoda.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MessageUnReadDao_Impl implements MessageUnReadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMessageUnRead;

  public MessageUnReadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageUnRead = new EntityInsertionAdapter<MessageUnRead>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `swz_message_read_state`(`id`,`messageType`,`messageId`,`username`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageUnRead value) {
        // Bind positions follow the column order of the INSERT: id, messageType, messageId,
        // username. A null username is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMessageType());
        stmt.bindLong(3, value.getMessageId());
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
      }
    };
  }

  @Override
  public void insertMessageSingle(MessageUnRead read) {
    // The transaction commits only if insert returns normally; an aborted insert is rolled back in
    // endTransaction, and its exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageUnRead.insert(read);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MessageUnRead> getMessageList(String mobile, int messageType) {
    final String _sql = "select * from swz_message_read_state where username=? and messageType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null mobile binds SQL NULL, and username=NULL never matches, so the result is an empty
    // list rather than the rows with no user name.
    if (mobile == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mobile);
    }
    // Argument indexes are 1-based and follow the order of ? in the SQL: 1 is username and 2 is
    // messageType.
    _argIndex = 2;
    _statement.bindLong(_argIndex, messageType);

    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      // An empty list, never null, comes back when nothing matches.
      final List<MessageUnRead> _result = new ArrayList<MessageUnRead>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageUnRead _item;
        _item = new MessageUnRead();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final long _tmpMessageId;
        _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
        _item.setMessageId(_tmpMessageId);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MessageUnRead getMessage(String mobile, int messageType, long messageId) {
    final String _sql = "select * from swz_message_read_state where username=? and messageType=? and messageId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (mobile == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mobile);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, messageType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, messageId);

    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final MessageUnRead _result;
      // Only the first matching row is mapped, with no ORDER BY to fix which one is chosen if
      // duplicates exist; no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new MessageUnRead();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _result.setMessageType(_tmpMessageType);
        final long _tmpMessageId;
        _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
        _result.setMessageId(_tmpMessageId);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are both freed here even when mapping throws, since
      // the statement serves only this single read.
      _cursor.close();
      _statement.release();
    }
  }
}
