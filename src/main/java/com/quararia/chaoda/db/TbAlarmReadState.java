/*
 * Room entity for swz_alarm_read_state, holding an alarm id, a device id and an int field read.
 */
package com.quararia.chaoda.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;

@Data
@Entity(tableName = "swz_alarm_read_state")
public class TbAlarmReadState {
    @PrimaryKey(autoGenerate = true)
    private int id;

    private long alarmId;

    private int read;

    private long deviceId;
}
