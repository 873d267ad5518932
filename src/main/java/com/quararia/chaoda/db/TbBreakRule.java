/*
 * Room entity for swz_break_rule with Lombok accessors; apart from the generated id it has no
 * unique index, so the same violation can be stored more than once.
 */
package com.quararia.chaoda.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;

/**
 * A traffic violation stored locally for a car.
 */
@Data
@Entity(tableName = "swz_break_rule")
public class TbBreakRule {
    @PrimaryKey(autoGenerate = true)
    private int id;

    private long carId;

    private int money;

    private int score;

    private String address;

    private String reason;

    private String breakruleId;

    private String lastSelectDate;
}
