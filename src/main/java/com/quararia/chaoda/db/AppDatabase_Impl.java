/*
 * Concrete Room database. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops
 * and validates the five swz_ tables at schema version 5, then passes that callback to the
 * configured SupportSQLiteOpenHelper factory. When the database opens, it stores the handle,
 * starts the InvalidationTracker over the same five tables, and runs the registered callbacks.
 * Each DAO accessor builds its *_Impl on first use and caches it in a volatile field, so every DAO
 * shares this database. clearAllTables empties all tables in one transaction, then checkpoints the
 * log and compacts the file.
 */
package com.quararia.chaoda.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances are null until their accessor is first called. volatile lets the
   * unsynchronised read in the accessor see a fully constructed instance.
   */
  private volatile BreakRuleDao _breakRuleDao;

  private volatile AlarmDao _alarmDao;

  private volatile TbkOrderReadStateDao _tbkOrderReadStateDao;

  private volatile MessageUnReadDao _messageUnReadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 5 must equal the version in @Database. The two hashes passed after the
    // delegate identify this schema, and RoomOpenHelper checks them against the value stored in
    // room_master_table when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created. The column types and NOT NULL flags
        // here must match what validateMigration expects, or a later open that migrates will fail
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `swz_break_rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `carId` INTEGER NOT NULL, `money` INTEGER NOT NULL, `score` INTEGER NOT NULL, `address` TEXT, `reason` TEXT, `breakruleId` TEXT, `lastSelectDate` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `swz_alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `month` TEXT, `blat` TEXT, `blng` TEXT, `alarmId` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL, `alarmTime` TEXT, `ossUrl` TEXT, `alarmTypeDesc` TEXT)");
        // Because this index is unique, a second swz_alarm row with the same alarmId aborts under
        // the DAO's INSERT OR ABORT.
        _db.execSQL("CREATE UNIQUE INDEX `index_swz_alarm_alarmId` ON `swz_alarm` (`alarmId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `swz_tbk_order_read_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `read` INTEGER NOT NULL, `phone` TEXT, `type` INTEGER NOT NULL)");
        // Uniqueness applies to the pair: the same orderId may appear once for each type.
        _db.execSQL("CREATE UNIQUE INDEX `index_swz_tbk_order_read_state_orderId_type` ON `swz_tbk_order_read_state` (`orderId`, `type`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `swz_alarm_read_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarmId` INTEGER NOT NULL, `read` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX `index_swz_alarm_read_state_alarmId` ON `swz_alarm_read_state` (`alarmId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `swz_message_read_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageType` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `username` TEXT)");
        // The unique key spans three columns together. SQLite treats NULLs as distinct in unique
        // indexes, so rows with a null username do not collide with each other.
        _db.execSQL("CREATE UNIQUE INDEX `index_swz_message_read_state_messageId_messageType_username` ON `swz_message_read_state` (`messageId`, `messageType`, `username`)");
        // Row 42 of room_master_table stores the schema identity hash that later opens compare
        // against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"594f4428c0d385cd1ba6c26213dfa834\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called by RoomOpenHelper when the existing schema is discarded instead of migrated. It
        // must name every table createAllTables makes, or a stale table would survive the
        // re-creation.
        _db.execSQL("DROP TABLE IF EXISTS `swz_break_rule`");
        _db.execSQL("DROP TABLE IF EXISTS `swz_alarm`");
        _db.execSQL("DROP TABLE IF EXISTS `swz_tbk_order_read_state`");
        _db.execSQL("DROP TABLE IF EXISTS `swz_alarm_read_state`");
        _db.execSQL("DROP TABLE IF EXISTS `swz_message_read_state`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered on the builder and is null when none were
        // added. Each one gets onCreate once the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before user
        // callbacks run, because both may query through this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // After a migration, each table is read back with TableInfo.read and compared with the
        // expected columns, indices and foreign keys. Any difference throws IllegalStateException
        // with both descriptions. The last Column argument is the primary-key position: 1 for id,
        // 0 for all other columns.
        final HashMap<String, TableInfo.Column> _columnsSwzBreakRule = new HashMap<String, TableInfo.Column>(8);
        _columnsSwzBreakRule.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSwzBreakRule.put("carId", new TableInfo.Column("carId", "INTEGER", true, 0));
        _columnsSwzBreakRule.put("money", new TableInfo.Column("money", "INTEGER", true, 0));
        _columnsSwzBreakRule.put("score", new TableInfo.Column("score", "INTEGER", true, 0));
        _columnsSwzBreakRule.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsSwzBreakRule.put("reason", new TableInfo.Column("reason", "TEXT", false, 0));
        _columnsSwzBreakRule.put("breakruleId", new TableInfo.Column("breakruleId", "TEXT", false, 0));
        _columnsSwzBreakRule.put("lastSelectDate", new TableInfo.Column("lastSelectDate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSwzBreakRule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSwzBreakRule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSwzBreakRule = new TableInfo("swz_break_rule", _columnsSwzBreakRule, _foreignKeysSwzBreakRule, _indicesSwzBreakRule);
        final TableInfo _existingSwzBreakRule = TableInfo.read(_db, "swz_break_rule");
        // The comparison covers names, types, nullability and primary-key position. For example, a
        // migration that left carId nullable would make this throw.
        if (! _infoSwzBreakRule.equals(_existingSwzBreakRule)) {
          throw new IllegalStateException("Migration didn't properly handle swz_break_rule(com.quararia.chaoda.db.TbBreakRule).\n"
                  + " Expected:\n" + _infoSwzBreakRule + "\n"
                  + " Found:\n" + _existingSwzBreakRule);
        }
        final HashMap<String, TableInfo.Column> _columnsSwzAlarm = new HashMap<String, TableInfo.Column>(9);
        _columnsSwzAlarm.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSwzAlarm.put("month", new TableInfo.Column("month", "TEXT", false, 0));
        _columnsSwzAlarm.put("blat", new TableInfo.Column("blat", "TEXT", false, 0));
        _columnsSwzAlarm.put("blng", new TableInfo.Column("blng", "TEXT", false, 0));
        _columnsSwzAlarm.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", true, 0));
        _columnsSwzAlarm.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0));
        _columnsSwzAlarm.put("alarmTime", new TableInfo.Column("alarmTime", "TEXT", false, 0));
        _columnsSwzAlarm.put("ossUrl", new TableInfo.Column("ossUrl", "TEXT", false, 0));
        _columnsSwzAlarm.put("alarmTypeDesc", new TableInfo.Column("alarmTypeDesc", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSwzAlarm = new HashSet<TableInfo.ForeignKey>(0);
        // The migrated table must carry this unique index under exactly this name, with alarmId as
        // its only column.
        final HashSet<TableInfo.Index> _indicesSwzAlarm = new HashSet<TableInfo.Index>(1);
        _indicesSwzAlarm.add(new TableInfo.Index("index_swz_alarm_alarmId", true, Arrays.asList("alarmId")));
        final TableInfo _infoSwzAlarm = new TableInfo("swz_alarm", _columnsSwzAlarm, _foreignKeysSwzAlarm, _indicesSwzAlarm);
        final TableInfo _existingSwzAlarm = TableInfo.read(_db, "swz_alarm");
        if (! _infoSwzAlarm.equals(_existingSwzAlarm)) {
          throw new IllegalStateException("Migration didn't properly handle swz_alarm(com.quararia.chaoda.db.TbAlarm).\n"
                  + " Expected:\n" + _infoSwzAlarm + "\n"
                  + " Found:\n" + _existingSwzAlarm);
        }
        final HashMap<String, TableInfo.Column> _columnsSwzTbkOrderReadState = new HashMap<String, TableInfo.Column>(5);
        _columnsSwzTbkOrderReadState.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSwzTbkOrderReadState.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0));
        _columnsSwzTbkOrderReadState.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        _columnsSwzTbkOrderReadState.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsSwzTbkOrderReadState.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSwzTbkOrderReadState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSwzTbkOrderReadState = new HashSet<TableInfo.Index>(1);
        // The index's column list is compared as an ordered list, so orderId must come before
        // type.
        _indicesSwzTbkOrderReadState.add(new TableInfo.Index("index_swz_tbk_order_read_state_orderId_type", true, Arrays.asList("orderId","type")));
        final TableInfo _infoSwzTbkOrderReadState = new TableInfo("swz_tbk_order_read_state", _columnsSwzTbkOrderReadState, _foreignKeysSwzTbkOrderReadState, _indicesSwzTbkOrderReadState);
        final TableInfo _existingSwzTbkOrderReadState = TableInfo.read(_db, "swz_tbk_order_read_state");
        if (! _infoSwzTbkOrderReadState.equals(_existingSwzTbkOrderReadState)) {
          throw new IllegalStateException("Migration didn't properly handle swz_tbk_order_read_state(com.quararia.chaoda.db.TbTbkOrderReadState).\n"
                  + " Expected:\n" + _infoSwzTbkOrderReadState + "\n"
                  + " Found:\n" + _existingSwzTbkOrderReadState);
        }
        // The expected shape here must match the swz_alarm_read_state columns that AlarmDao_Impl
        // binds and reads.
        final HashMap<String, TableInfo.Column> _columnsSwzAlarmReadState = new HashMap<String, TableInfo.Column>(4);
        _columnsSwzAlarmReadState.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSwzAlarmReadState.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", true, 0));
        _columnsSwzAlarmReadState.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        _columnsSwzAlarmReadState.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSwzAlarmReadState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSwzAlarmReadState = new HashSet<TableInfo.Index>(1);
        _indicesSwzAlarmReadState.add(new TableInfo.Index("index_swz_alarm_read_state_alarmId", true, Arrays.asList("alarmId")));
        final TableInfo _infoSwzAlarmReadState = new TableInfo("swz_alarm_read_state", _columnsSwzAlarmReadState, _foreignKeysSwzAlarmReadState, _indicesSwzAlarmReadState);
        final TableInfo _existingSwzAlarmReadState = TableInfo.read(_db, "swz_alarm_read_state");
        if (! _infoSwzAlarmReadState.equals(_existingSwzAlarmReadState)) {
          throw new IllegalStateException("Migration didn't properly handle swz_alarm_read_state(com.quararia.chaoda.db.TbAlarmReadState).\n"
                  + " Expected:\n" + _infoSwzAlarmReadState + "\n"
                  + " Found:\n" + _existingSwzAlarmReadState);
        }
        final HashMap<String, TableInfo.Column> _columnsSwzMessageReadState = new HashMap<String, TableInfo.Column>(4);
        _columnsSwzMessageReadState.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSwzMessageReadState.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0));
        _columnsSwzMessageReadState.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0));
        _columnsSwzMessageReadState.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSwzMessageReadState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSwzMessageReadState = new HashSet<TableInfo.Index>(1);
        // The expected column order is messageId, messageType, username, as in the CREATE INDEX
        // statement above.
        _indicesSwzMessageReadState.add(new TableInfo.Index("index_swz_message_read_state_messageId_messageType_username", true, Arrays.asList("messageId","messageType","username")));
        final TableInfo _infoSwzMessageReadState = new TableInfo("swz_message_read_state", _columnsSwzMessageReadState, _foreignKeysSwzMessageReadState, _indicesSwzMessageReadState);
        final TableInfo _existingSwzMessageReadState = TableInfo.read(_db, "swz_message_read_state");
        if (! _infoSwzMessageReadState.equals(_existingSwzMessageReadState)) {
          throw new IllegalStateException("Migration didn't properly handle swz_message_read_state(com.quararia.chaoda.db.MessageUnRead).\n"
                  + " Expected:\n" + _infoSwzMessageReadState + "\n"
                  + " Found:\n" + _existingSwzMessageReadState);
        }
      }
    }, "594f4428c0d385cd1ba6c26213dfa834", "b683def807950a779aa5763f6e9130b0");
    // The name and context come from the builder's DatabaseConfiguration, and the callback built
    // above drives create, open and migration checks.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory comes from the configuration, so the SQLite implementation that gets used
    // is chosen by the builder.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to the tables named here notify observers, such as the LiveData from
    // BreakRuleDao.getByCarId. A table left out of this list would never trigger a refresh.
    return new InvalidationTracker(this, "swz_break_rule","swz_alarm","swz_tbk_order_read_state","swz_alarm_read_state","swz_message_read_state");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `swz_break_rule`");
      _db.execSQL("DELETE FROM `swz_alarm`");
      _db.execSQL("DELETE FROM `swz_tbk_order_read_state`");
      _db.execSQL("DELETE FROM `swz_alarm_read_state`");
      _db.execSQL("DELETE FROM `swz_message_read_state`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the deletes are already committed. The FULL checkpoint copies
      // the write-ahead log into the main file, and VACUUM then rebuilds the file to free the
      // emptied pages. VACUUM cannot run inside a transaction, so it is skipped when the caller
      // still holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BreakRuleDao breakRuleDao() {
    // Double-checked locking: the unlocked read avoids the lock once the DAO exists. The second
    // check under the lock makes sure two racing threads still share one BreakRuleDao_Impl.
    if (_breakRuleDao != null) {
      return _breakRuleDao;
    } else {
      synchronized(this) {
        if(_breakRuleDao == null) {
          _breakRuleDao = new BreakRuleDao_Impl(this);
        }
        return _breakRuleDao;
      }
    }
  }

  @Override
  public AlarmDao alarmDao() {
    // Same lazy, double-checked creation as breakRuleDao, so one AlarmDao_Impl serves all callers.
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      synchronized(this) {
        if(_alarmDao == null) {
          _alarmDao = new AlarmDao_Impl(this);
        }
        return _alarmDao;
      }
    }
  }

  @Override
  public TbkOrderReadStateDao tbkOrderReadStateDao() {
    // Same lazy, double-checked creation as breakRuleDao.
    if (_tbkOrderReadStateDao != null) {
      return _tbkOrderReadStateDao;
    } else {
      synchronized(this) {
        if(_tbkOrderReadStateDao == null) {
          _tbkOrderReadStateDao = new TbkOrderReadStateDao_Impl(this);
        }
        return _tbkOrderReadStateDao;
      }
    }
  }

  @Override
  public MessageUnReadDao messageUnReadDao() {
    // Same lazy, double-checked creation as breakRuleDao.
    if (_messageUnReadDao != null) {
      return _messageUnReadDao;
    } else {
      synchronized(this) {
        if(_messageUnReadDao == null) {
          _messageUnReadDao = new MessageUnReadDao_Impl(this);
        }
        return _messageUnReadDao;
      }
    }
  }
}
