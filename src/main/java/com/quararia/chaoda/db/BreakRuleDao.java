/*
 * Declares Room access to swz_break_rule rows: inserts, deletion of given rows, and lookups by id
 * or carId. getByCarId returns LiveData that refreshes when the table changes, while getByCarId1
 * returns the same newest-first rows once.
 */
package com.quararia.chaoda.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BreakRuleDao {

    @Insert
    void insertSingle(TbBreakRule m);

    @Insert
    void insertList(List<TbBreakRule> m);

    @Delete
    void deleteAll(List<TbBreakRule> list);

    @Query("SELECT * FROM swz_break_rule WHERE id=?")
    TbBreakRule getById(String id);

    @Query("SELECT * FROM swz_break_rule WHERE carId=? order by id desc")
    LiveData<List<TbBreakRule>> getByCarId(long carId);

    @Query("SELECT * FROM swz_break_rule WHERE carId=? order by id desc")
    List<TbBreakRule> getByCarId1(long carId);

    /**
     * Same rows as getByCarId1, but with no ORDER BY, so their order is not defined.
     */
    @Query("SELECT * FROM swz_break_rule WHERE carId=?")
    List<TbBreakRule> getAllByCarId(long carId);
}
