/*
 * Builds the app's Room database for a Dagger graph that also pulls in the ViewModel, base and API
 * modules. The database file "fingertipdb" is opened with main-thread queries allowed and three
 * migrations registered. The 3→4 step adds the message read-state table with a unique index on
 * messageId and messageType. The 4→5 step swaps that index for one that also covers username. The
 * 3→5 step does both at once, so a version-3 database can reach version 5 without ever creating
 * the narrower index.
 */
package com.quararia.chaoda.digger;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quararia.chaoda.db.AppDatabase;
import com.xh.baselibrary.base.BaseModule;
import com.xh.baselibrary.model.UserContext;

import dagger.Provides;

import kotlin.jvm.JvmStatic;

@SuppressWarnings({"ALL"})
@dagger.Module(includes = {ViewModelModule.class, BaseModule.class, ApiModule.class})
public class AppModule {
    private String BASE_URL = "https://api.example/swzapp/";

    // There is no scope annotation here, so every request for AppDatabase through the generated
    // factory runs this method and builds a new database object.
    @Provides
    @JvmStatic
    AppDatabase providersDataBase() {
        // The application context comes from the UserContext singleton, so it must be set before
        // the first injection. allowMainThreadQueries lets DAO calls run on the UI thread without
        // Room's check throwing.
        return Room.databaseBuilder(UserContext.getInstance().getAppContext(),
                AppDatabase.class, "fingertipdb").allowMainThreadQueries().addMigrations(new Migration(3, 4) {
            // The table uses IF NOT EXISTS, so it tolerates an existing table. The index statement
            // has no such guard and fails if that index is already present.
            @Override
            public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                //新建表
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `swz_message_read_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageType` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `username` TEXT)");
                //索引
                supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX `index_swz_message_read_state_messageId_messageType` ON `swz_message_read_state` (`messageId`, `messageType`)");
            }
        }, new Migration(4, 5) {
            // After this step, uniqueness is per messageId, messageType and username, so two users
            // can each hold a row for the same message. In SQLite a unique index treats NULLs as
            // distinct, so rows with a null username are never deduplicated by it.
            @Override
            public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                //删除索引
                supportSQLiteDatabase.execSQL("Drop INDEX `index_swz_message_read_state_messageId_messageType`");
                //新的索引
                supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX `index_swz_message_read_state_messageId_messageType_username` ON `swz_message_read_state` (`messageId`, `messageType`, `username`)");
            }
        }, new Migration(3, 5) {
            // This step must leave the same schema that 3→4 followed by 4→5 produces, so any
            // change to one path has to be mirrored in the other.
            @Override
            public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                //新建表
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `swz_message_read_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageType` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `username` TEXT)");
                //新的索引
                supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX `index_swz_message_read_state_messageId_messageType_username` ON `swz_message_read_state` (`messageId`, `messageType`, `username`)");
            }
        })
                .build();
    }
}
