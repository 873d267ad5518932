/*
 * Implements AlarmDao on top of a RoomDatabase. Two insertion adapters, built once in the
 * constructor, turn TbAlarm and TbAlarmReadState objects into parameterised INSERT statements.
 * Each insert runs in a transaction that commits only if the adapter call returns normally. Each
 * query takes a pooled RoomSQLiteQuery, binds its arguments, looks up the cursor columns by name
 * and copies every row into a new entity. The cursor is closed and the statement released in
 * finally, even when mapping throws.
 */
package com.quararia.chaoda.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class AlarmDao_Impl implements AlarmDao {
  /**
   * The database owned by AppDatabase_Impl; every transaction and query here goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every TbAlarm insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTbAlarm;

  /**
   * Built once and reused for every TbAlarmReadState insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTbAlarmReadState;

  public AlarmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTbAlarm = new EntityInsertionAdapter<TbAlarm>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT fails on a conflict, such as an alarmId already stored, because
        // index_swz_alarm_alarmId is unique. nullif(?, 0) turns an id of 0 into NULL, so SQLite
        // assigns the next AUTOINCREMENT key: an alarm with id 0 gets a fresh key, while one with
        // id 7 is stored as 7.
        return "INSERT OR ABORT INTO `swz_alarm`(`id`,`month`,`blat`,`blng`,`alarmId`,`deviceId`,`alarmTime`,`ossUrl`,`alarmTypeDesc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TbAlarm value) {
        // Parameter positions follow the column list in createQuery, from 1 for id to 9 for
        // alarmTypeDesc. Reordering either side would put values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable text fields bind SQL NULL explicitly instead of passing null to bindString.
        if (value.getMonth() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMonth());
        }
        if (value.getBlat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBlat());
        }
        if (value.getBlng() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBlng());
        }
        // alarmId and deviceId are primitives bound as longs, which matches their NOT NULL
        // columns.
        stmt.bindLong(5, value.getAlarmId());
        stmt.bindLong(6, value.getDeviceId());
        if (value.getAlarmTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlarmTime());
        }
        if (value.getOssUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOssUrl());
        }
        if (value.getAlarmTypeDesc() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAlarmTypeDesc());
        }
      }
    };
    this.__insertionAdapterOfTbAlarmReadState = new EntityInsertionAdapter<TbAlarmReadState>(__db) {
      @Override
      public String createQuery() {
        // The same nullif(?, 0) rule applies to id. A second read state for the same alarmId
        // aborts against the unique index index_swz_alarm_read_state_alarmId.
        return "INSERT OR ABORT INTO `swz_alarm_read_state`(`id`,`alarmId`,`read`,`deviceId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TbAlarmReadState value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAlarmId());
        // read is stored as a plain integer, with whatever values the entity carries.
        stmt.bindLong(3, value.getRead());
        stmt.bindLong(4, value.getDeviceId());
      }
    };
  }

  @Override
  public void insertList(List<TbAlarm> m) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back. So a
    // list is written whole or not at all: if the third alarm repeats a stored alarmId, the first
    // two are not kept either.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTbAlarm.insert(m);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAlarmReadStateSingle(TbAlarmReadState m) {
    __db.beginTransaction();
    try {
      // A conflict here also rolls back, and the exception from the insert reaches the caller.
      __insertionAdapterOfTbAlarmReadState.insert(m);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TbAlarm> getListByDeviceIdAndMonth(long deviceId, String month) {
    final String _sql = "SELECT * FROM swz_alarm WHERE deviceId=? and month=?";
    // Takes a statement sized for 2 arguments from Room's shared pool; it goes back to the pool
    // only through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    // A null month binds NULL, and month=NULL is never true in SQL, so that call returns an empty
    // list.
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are resolved by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfBlat = _cursor.getColumnIndexOrThrow("blat");
      final int _cursorIndexOfBlng = _cursor.getColumnIndexOrThrow("blng");
      final int _cursorIndexOfAlarmId = _cursor.getColumnIndexOrThrow("alarmId");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfAlarmTime = _cursor.getColumnIndexOrThrow("alarmTime");
      final int _cursorIndexOfOssUrl = _cursor.getColumnIndexOrThrow("ossUrl");
      final int _cursorIndexOfAlarmTypeDesc = _cursor.getColumnIndexOrThrow("alarmTypeDesc");
      // Presized from the row count; with no matching rows the result is an empty list, not null.
      final List<TbAlarm> _result = new ArrayList<TbAlarm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TbAlarm _item;
        _item = new TbAlarm();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setMonth(_cursor.getString(_cursorIndexOfMonth));
        _item.setBlat(_cursor.getString(_cursorIndexOfBlat));
        _item.setBlng(_cursor.getString(_cursorIndexOfBlng));
        _item.setAlarmId(_cursor.getLong(_cursorIndexOfAlarmId));
        _item.setDeviceId(_cursor.getLong(_cursorIndexOfDeviceId));
        _item.setAlarmTime(_cursor.getString(_cursorIndexOfAlarmTime));
        _item.setOssUrl(_cursor.getString(_cursorIndexOfOssUrl));
        _item.setAlarmTypeDesc(_cursor.getString(_cursorIndexOfAlarmTypeDesc));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both success and exception, so neither the cursor nor the pooled statement is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TbAlarmReadState> getAlarmReadStateByDeviceId(long deviceId) {
    final String _sql = "select * from swz_alarm_read_state where deviceId=?";
    // One argument: the deviceId to match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAlarmId = _cursor.getColumnIndexOrThrow("alarmId");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      // Every read state of the device, in whatever order SQLite returns them; an empty list if
      // there are none.
      final List<TbAlarmReadState> _result = new ArrayList<TbAlarmReadState>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TbAlarmReadState _item;
        _item = new TbAlarmReadState();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setAlarmId(_cursor.getLong(_cursorIndexOfAlarmId));
        _item.setRead(_cursor.getInt(_cursorIndexOfRead));
        _item.setDeviceId(_cursor.getLong(_cursorIndexOfDeviceId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TbAlarmReadState getAlarmReadStateByAlarmId(long alarmId) {
    final String _sql = "select * from swz_alarm_read_state where alarmId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, alarmId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAlarmId = _cursor.getColumnIndexOrThrow("alarmId");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final TbAlarmReadState _result;
      // Only the first row is read; the unique index on alarmId rules out a second one.
      if(_cursor.moveToFirst()) {
        _result = new TbAlarmReadState();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setAlarmId(_cursor.getLong(_cursorIndexOfAlarmId));
        _result.setRead(_cursor.getInt(_cursorIndexOfRead));
        _result.setDeviceId(_cursor.getLong(_cursorIndexOfDeviceId));
      } else {
        // No matching row gives null rather than an empty entity, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
