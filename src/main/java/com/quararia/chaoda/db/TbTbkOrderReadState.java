/*
 * Room entity for swz_tbk_order_read_state, with accessors generated by Lombok.
 */
package com.quararia.chaoda.db;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import lombok.Data;

/**
 * Read state of a Taobao order per user (phone) and order type; read is 1 once seen.
 */
@Data
@Entity(tableName = "swz_tbk_order_read_state", indices = {@Index(value = {"orderId", "type"}, unique = true)})
public class TbTbkOrderReadState {
    @PrimaryKey(autoGenerate = true)
    private int id;

    // orderId and type together are unique, so one order can have one row per type; phone is not
    // part of the index.
    private String orderId;

    private int read;

    private String phone;

    private int type;
}
