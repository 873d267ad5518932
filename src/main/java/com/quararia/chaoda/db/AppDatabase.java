/*
 * Room database at schema version 5 over five entity tables. AppDatabase_Impl creates the tables
 * and builds one DAO for each of the four accessors.
 */
package com.quararia.chaoda.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {TbBreakRule.class, TbAlarm.class, TbTbkOrderReadState.class, TbAlarmReadState.class, MessageUnRead.class}, version = 5)
public abstract class AppDatabase extends RoomDatabase {
    public abstract BreakRuleDao breakRuleDao();

    public abstract AlarmDao alarmDao();

    public abstract TbkOrderReadStateDao tbkOrderReadStateDao();

    public abstract MessageUnReadDao messageUnReadDao();
}
