/*
 * Stores rows of the swz_tbk_order_read_state table (orderId, read, phone, type), marks them read,
 * and lists the unread ones. The insert adapter and the two mark-as-read updates are built once in
 * the constructor against the same RoomDatabase. Each write then runs in its own transaction. The
 * two list queries borrow a pooled RoomSQLiteQuery, bind phone (and type), copy each row with
 * read=0 into a new TbTbkOrderReadState, and release the cursor and query in finally. No rows are
 * cached, so every list call reflects the table at that moment.
 */
package com.quararia.chaoda.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TbkOrderReadStateDao_Impl implements TbkOrderReadStateDao {
  /**
   * Single database handle shared by every statement below; all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once, then binds a TbTbkOrderReadState's five columns into it on each
   * insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTbTbkOrderReadState;

  /**
   * Reusable compiled UPDATE: acquire hands it out and release must give it back after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfReadBytype;

  private final SharedSQLiteStatement __preparedStmtOfReadAll;

  public TbkOrderReadStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTbTbkOrderReadState = new EntityInsertionAdapter<TbTbkOrderReadState>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so id 0 stores NULL while id 7 stores 7; that NULL
        // lets SQLite assign a key when id is the table's integer key. OR ABORT makes a
        // conflicting row fail with an exception instead of replacing the existing one.
        return "INSERT OR ABORT INTO `swz_tbk_order_read_state`(`id`,`orderId`,`read`,`phone`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TbTbkOrderReadState value) {
        // Bind positions follow the column list in the query: 1 id, 2 orderId, 3 read, 4 phone, 5
        // type.
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL explicitly because bindString does not accept null.
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        stmt.bindLong(3, value.getRead());
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        stmt.bindLong(5, value.getType());
      }
    };
    this.__preparedStmtOfReadBytype = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update swz_tbk_order_read_state set read=1 where type=? and phone=?";
        return _query;
      }
    };
    this.__preparedStmtOfReadAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update swz_tbk_order_read_state set read=1 where phone=?";
        return _query;
      }
    };
  }

  @Override
  public void insertSingle(final TbTbkOrderReadState tbTbkOrderReadState) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTbTbkOrderReadState.insert(tbTbkOrderReadState);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void readBytype(final int type, final String phone) {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // a failing update still returns it to the shared slot.
    final SupportSQLiteStatement _stmt = __preparedStmtOfReadBytype.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Here type binds first and phone second, the reverse of the order in getUnReadNumByType.
      _stmt.bindLong(_argIndex, type);
      _argIndex = 2;
      // A null phone binds NULL, and phone=NULL is never true in SQL, so the update then changes
      // no rows.
      if (phone == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, phone);
      }
      // The count of changed rows is discarded; re-marking rows that already have read=1 changes
      // nothing visible.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfReadBytype.release(_stmt);
    }
  }

  @Override
  public void readAll(final String phone) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfReadAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The same NULL rule applies here: readAll(null) marks no rows.
      if (phone == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, phone);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfReadAll.release(_stmt);
    }
  }

  @Override
  public List<TbTbkOrderReadState> getUnReadNumByType(final int type, final String phone) {
    final String _sql = "select * from swz_tbk_order_read_state where phone=? and  type=? and read=0";
    // The pool is asked for a query with two bind slots, one per placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    // This read runs without an explicit transaction, unlike the writes above.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once per query; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Sized from the row count; no matching rows give an empty list, never null.
      List<TbTbkOrderReadState> _result = new ArrayList<TbTbkOrderReadState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TbTbkOrderReadState _item;
        _item = new TbTbkOrderReadState();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _item.setRead(_tmpRead);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even when mapping throws, so the cursor is closed and the query goes back
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TbTbkOrderReadState> getUnReadNum(final String phone) {
    // Same mapping as getUnReadNumByType without the type filter; only phone is bound, so a null
    // phone yields an empty list.
    final String _sql = "select * from swz_tbk_order_read_state where read=0 and phone=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      List<TbTbkOrderReadState> _result = new ArrayList<TbTbkOrderReadState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TbTbkOrderReadState _item;
        _item = new TbTbkOrderReadState();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _item.setRead(_tmpRead);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
