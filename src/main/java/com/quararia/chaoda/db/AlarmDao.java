/*
 * Declares the Room inserts and lookups for alarm rows and their per-alarm read flags;
 * AlarmDao_Impl binds the arguments and maps rows back to objects.
 */
package com.quararia.chaoda.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AlarmDao {

    @Insert
    void insertList(List<TbAlarm> m);

    @Insert
    void insertAlarmReadStateSingle(TbAlarmReadState m);

    @Query("SELECT * FROM swz_alarm WHERE deviceId=? and month=?")
    List<TbAlarm> getListByDeviceIdAndMonth(long deviceId, String month);

    @Query("select * from swz_alarm_read_state where deviceId=?")
    List<TbAlarmReadState> getAlarmReadStateByDeviceId(long deviceId);

    /**
     * Returns null when nothing matches; alarmId is unique in this table, so at most one row can
     * match.
     */
    @Query("select * from swz_alarm_read_state where alarmId=?")
    TbAlarmReadState getAlarmReadStateByAlarmId(long alarmId);

}
