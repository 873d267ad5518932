/*
 * Room entity for the swz_alarm table; Lombok's @Data supplies the getters and setters that Room
 * uses to read and write each column.
 */
package com.quararia.chaoda.db;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import lombok.Data;

/**
 * An alarm kept locally per device and month; alarmId is unique, so an alarm is stored once.
 */
@Data
@Entity(tableName = "swz_alarm", indices = {@Index(value = {"alarmId"}, unique = true)})
public class TbAlarm {
    // Room assigns the id on insert when it is left at 0.
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String month;

    private String blat;

    private String blng;

    // Indexed uniquely, so inserting an alarmId that is already stored causes a conflict, and the
    // DAO's conflict strategy decides the outcome.
    private long alarmId;

    private long deviceId;

    private String alarmTime;

    private String ossUrl;

    private String alarmTypeDesc;
}
