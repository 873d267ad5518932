/*
 * Implements BreakRuleDao for the swz_break_rule table through Room. The constructor builds two
 * reusable statement adapters: one inserts all eight columns and the other deletes by id, and
 * every write method runs them inside a database transaction. The read methods bind a car id or a
 * breakruleId into a pooled RoomSQLiteQuery, walk the cursor, and copy each row column by column
 * into a new TbBreakRule. getByCarId wraps that query in a LiveData that re-runs whenever the
 * table is invalidated, while the other readers run once on the calling thread and return plain
 * results. Every reader closes its cursor, and each query statement goes back to the pool once it
 * is no longer needed.
 */
package com.quararia.chaoda.db;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class BreakRuleDao_Impl implements BreakRuleDao {
  /**
   * Database that supplies the transactions, cursor queries, query executor and invalidation
   * tracker used below.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT for TbBreakRule; it is created once here and reused by both the single-row
   * and list inserts.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTbBreakRule;

  /**
   * Deletes a TbBreakRule by matching its id alone; no other field takes part in the match.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTbBreakRule;

  public BreakRuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTbBreakRule = new EntityInsertionAdapter<TbBreakRule>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a TbBreakRule whose id was never set gets a
        // key chosen by SQLite rather than a literal 0. OR ABORT makes a clash on an existing key
        // throw instead of overwriting the row.
        return "INSERT OR ABORT INTO `swz_break_rule`(`id`,`carId`,`money`,`score`,`address`,`reason`,`breakruleId`,`lastSelectDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TbBreakRule value) {
        // Positions 1 to 8 follow the column list in the INSERT above; reordering either side
        // would write values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCarId());
        stmt.bindLong(3, value.getMoney());
        stmt.bindLong(4, value.getScore());
        // Each nullable String is bound as SQL NULL when absent, so a missing address, reason,
        // breakruleId or date is stored as NULL rather than as text.
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getReason() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReason());
        }
        if (value.getBreakruleId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBreakruleId());
        }
        if (value.getLastSelectDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastSelectDate());
        }
      }
    };
    this.__deletionAdapterOfTbBreakRule = new EntityDeletionOrUpdateAdapter<TbBreakRule>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `swz_break_rule` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TbBreakRule value) {
        // Only the id is bound, so a TbBreakRule whose id is not in the table deletes nothing and
        // raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertSingle(TbBreakRule breakRule) {
    // The transaction wraps the insert so that a failure leaves the table untouched: without
    // setTransactionSuccessful, endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTbBreakRule.insert(breakRule);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed, and it commits only if
      // the success mark was reached; an exception from the insert still propagates to the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(List<TbBreakRule> breakRuleList) {
    __db.beginTransaction();
    try {
      // All rows share one transaction, so if any row aborts on a key clash, none of the list is
      // kept. An empty list inserts nothing and commits.
      __insertionAdapterOfTbBreakRule.insert(breakRuleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<TbBreakRule> breakRuleList) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the id-based DELETE once per element inside this transaction, so the
      // batch is removed either as a whole or not at all.
      __deletionAdapterOfTbBreakRule.handleMultiple(breakRuleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TbBreakRule>> getByCarId(long carId) {
    final String _sql = "SELECT * FROM swz_break_rule WHERE carId=?";
    // Acquires a pooled query with one argument slot. Because compute() may re-run it many times,
    // it is released only in finalize, not after the first read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, carId);
    // ComputableLiveData runs compute() on Room's query executor, off the caller's thread, once
    // the LiveData becomes active, and pushes each result to its observers.
    return new ComputableLiveData<List<TbBreakRule>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TbBreakRule> compute() {
        // The table observer is created only on the first compute, so later runs do not register
        // duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("swz_break_rule") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to swz_break_rule marks the data stale, which makes ComputableLiveData
              // call compute() again and publish a fresh list.
              invalidate();
            }
          };
          // The weak registration lets the tracker drop this observer once the LiveData is no
          // longer referenced, rather than keeping it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The statement keeps its bound car id across runs, so every recompute reads the same
        // car's rows.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCarId = _cursor.getColumnIndexOrThrow("carId");
          final int _cursorIndexOfMoney = _cursor.getColumnIndexOrThrow("money");
          final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
          final int _cursorIndexOfBreakruleId = _cursor.getColumnIndexOrThrow("breakruleId");
          final int _cursorIndexOfLastSelectDate = _cursor.getColumnIndexOrThrow("lastSelectDate");
          // The cursor count only sizes the list; a car with no rows yields an empty list, never
          // null.
          final List<TbBreakRule> _result = new ArrayList<TbBreakRule>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TbBreakRule _item;
            _item = new TbBreakRule();
            final int _tmpId;
            // id, money and score are read with getInt, and carId with getLong, matching the types
            // of the temporaries passed to each setter.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCarId;
            _tmpCarId = _cursor.getLong(_cursorIndexOfCarId);
            _item.setCarId(_tmpCarId);
            final int _tmpMoney;
            _tmpMoney = _cursor.getInt(_cursorIndexOfMoney);
            _item.setMoney(_tmpMoney);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            _item.setScore(_tmpScore);
            final String _tmpAddress;
            // getString returns null for a NULL column, so text fields that the insert adapter
            // stored as NULL come back as null.
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpReason;
            _tmpReason = _cursor.getString(_cursorIndexOfReason);
            _item.setReason(_tmpReason);
            final String _tmpBreakruleId;
            _tmpBreakruleId = _cursor.getString(_cursorIndexOfBreakruleId);
            _item.setBreakruleId(_tmpBreakruleId);
            final String _tmpLastSelectDate;
            _tmpLastSelectDate = _cursor.getString(_cursorIndexOfLastSelectDate);
            _item.setLastSelectDate(_tmpLastSelectDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is held for the LiveData's whole life and is returned only when
        // this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }


  @Override
  public List<TbBreakRule> getByCarId1(long carId) {
    final String _sql = "SELECT * FROM swz_break_rule WHERE carId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, carId);

    // Runs synchronously on the calling thread and returns a snapshot that does not follow later
    // table changes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCarId = _cursor.getColumnIndexOrThrow("carId");
      final int _cursorIndexOfMoney = _cursor.getColumnIndexOrThrow("money");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
      final int _cursorIndexOfBreakruleId = _cursor.getColumnIndexOrThrow("breakruleId");
      final int _cursorIndexOfLastSelectDate = _cursor.getColumnIndexOrThrow("lastSelectDate");
      final List<TbBreakRule> _result = new ArrayList<TbBreakRule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TbBreakRule _item;
        _item = new TbBreakRule();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCarId;
        _tmpCarId = _cursor.getLong(_cursorIndexOfCarId);
        _item.setCarId(_tmpCarId);
        final int _tmpMoney;
        _tmpMoney = _cursor.getInt(_cursorIndexOfMoney);
        _item.setMoney(_tmpMoney);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        _item.setReason(_tmpReason);
        final String _tmpBreakruleId;
        _tmpBreakruleId = _cursor.getString(_cursorIndexOfBreakruleId);
        _item.setBreakruleId(_tmpBreakruleId);
        final String _tmpLastSelectDate;
        _tmpLastSelectDate = _cursor.getString(_cursorIndexOfLastSelectDate);
        _item.setLastSelectDate(_tmpLastSelectDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single read, unlike in getByCarId, because this statement is
      // never run again.
      _statement.release();
    }
  }

  @Override
  public List<TbBreakRule> getAllByCarId(long carId) {
    final String _sql = "SELECT * FROM swz_break_rule WHERE carId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, carId);

    // Issues the same query as getByCarId1 and returns the same rows for the same car id.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCarId = _cursor.getColumnIndexOrThrow("carId");
      final int _cursorIndexOfMoney = _cursor.getColumnIndexOrThrow("money");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
      final int _cursorIndexOfBreakruleId = _cursor.getColumnIndexOrThrow("breakruleId");
      final int _cursorIndexOfLastSelectDate = _cursor.getColumnIndexOrThrow("lastSelectDate");
      final List<TbBreakRule> _result = new ArrayList<TbBreakRule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TbBreakRule _item;
        _item = new TbBreakRule();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCarId;
        _tmpCarId = _cursor.getLong(_cursorIndexOfCarId);
        _item.setCarId(_tmpCarId);
        final int _tmpMoney;
        _tmpMoney = _cursor.getInt(_cursorIndexOfMoney);
        _item.setMoney(_tmpMoney);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        _item.setReason(_tmpReason);
        final String _tmpBreakruleId;
        _tmpBreakruleId = _cursor.getString(_cursorIndexOfBreakruleId);
        _item.setBreakruleId(_tmpBreakruleId);
        final String _tmpLastSelectDate;
        _tmpLastSelectDate = _cursor.getString(_cursorIndexOfLastSelectDate);
        _item.setLastSelectDate(_tmpLastSelectDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TbBreakRule getById(String breakruleId) {
    // Looks up by breakruleId, the String column, not by the integer id key.
    final String _sql = "SELECT * FROM swz_break_rule WHERE breakruleId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null breakruleId binds SQL NULL. Since `breakruleId = NULL` never matches in SQL, the
    // method then returns null.
    if (breakruleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, breakruleId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCarId = _cursor.getColumnIndexOrThrow("carId");
      final int _cursorIndexOfMoney = _cursor.getColumnIndexOrThrow("money");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
      final int _cursorIndexOfBreakruleId = _cursor.getColumnIndexOrThrow("breakruleId");
      final int _cursorIndexOfLastSelectDate = _cursor.getColumnIndexOrThrow("lastSelectDate");
      final TbBreakRule _result;
      // Only the first row is mapped; if several rows share the breakruleId, the query has no
      // ORDER BY, so which one comes back is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new TbBreakRule();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpCarId;
        _tmpCarId = _cursor.getLong(_cursorIndexOfCarId);
        _result.setCarId(_tmpCarId);
        final int _tmpMoney;
        _tmpMoney = _cursor.getInt(_cursorIndexOfMoney);
        _result.setMoney(_tmpMoney);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        _result.setReason(_tmpReason);
        final String _tmpBreakruleId;
        _tmpBreakruleId = _cursor.getString(_cursorIndexOfBreakruleId);
        _result.setBreakruleId(_tmpBreakruleId);
        final String _tmpLastSelectDate;
        _tmpLastSelectDate = _cursor.getString(_cursorIndexOfLastSelectDate);
        _result.setLastSelectDate(_tmpLastSelectDate);
      } else {
        // No matching row yields null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
