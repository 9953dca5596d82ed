/*
 * Room access to the approaches table, with reads returned as RxJava streams and writes as
 * blocking calls; approaches belong to a level through level_id.
 */
package com.fenlevo.fitjab.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Update

import com.fenlevo.fitjab.data.local.entity.Approach

import io.reactivex.Observable

@Dao
interface ApproachDao {

    @Query("SELECT * from approaches")
    fun getAll(): Observable<List<Approach>>

    /**
     * Returns one level's approaches sorted by their position column, so callers get them in
     * display order.
     */
    @Query("Select * from approaches where level_id = :levelId order by position")
    fun getAllByLevelId(levelId: Int): Observable<List<Approach>>

    @Query("Select * from approaches where id = :id")
    fun getById(id: Int): Observable<Approach>

    @Query("Delete from approaches")
    fun deleteAll()

    @Query("Delete from approaches where level_id = :levelId")
    fun deleteAllByLevelId(levelId: Int)

    @Insert(onConflict = REPLACE)
    fun insert(approach: Approach)

    /**
     * REPLACE deletes a clashing row and inserts the new one, and the row ids come back in the
     * same order as the input list.
     */
    @Insert(onConflict = REPLACE)
    fun insertAll(approaches: List<Approach>): List<Long>

    @Update
    fun update(approach: Approach)

    @Delete
    fun delete(approach: Approach)
}
