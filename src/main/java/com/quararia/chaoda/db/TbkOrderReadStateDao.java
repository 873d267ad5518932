/*
 * Declares Room access to the swz_tbk_order_stat rows of one user name: listing, or setting stat
 * to 1 on, all rows with type below 6; doing the same for a single type; and inserting one row.
 */
package com.quararia.chaoda.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TbkOrderReadStateDao {
    @Query("select * from swz_tbk_order_stat where type<6 and username=:username")
    List<TbTbkOrderReadState> getUnReadNum(String username);

    @Query("UPDATE swz_tbk_order_stat SET stat=1 Where type<6 and username=:username")
    void readAll(String username);

    /**
     * LIMIT 1 caps the list at one element, and the list is empty when the type has no row.
     */
    @Query("SELECT * FROM swz_tbk_order_stat Where type=:type and username=:username LIMIT 1")
    List<TbTbkOrderReadState> getUnReadNumByType(int type, String username);

    @Query("UPDATE swz_tbk_order_stat SET stat=1 Where type=:type and username=:username")
    void readBytype(int type, String username);

    @Insert
    void insertSingle(TbTbkOrderReadState state);
}
