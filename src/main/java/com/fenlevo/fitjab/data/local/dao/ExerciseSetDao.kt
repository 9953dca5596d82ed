/*
 * Room access to exercise_set, with reads as Observables that Room re-emits on table changes and
 * writes as blocking calls.
 */
package com.fenlevo.fitjab.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Update

import com.fenlevo.fitjab.data.local.entity.ExerciseSet

import io.reactivex.Observable

@Dao
interface ExerciseSetDao {

    /**
     * Returns sets sorted by position, in display order.
     */
    @Query("SELECT * from exercise_set order by position")
    fun getAll() : Observable<List<ExerciseSet>>

    @Query("Select * from exercise_set where id = :id")
    fun getById(id: Long): Observable<ExerciseSet>

    @Query("Delete from exercise_set")
    fun deleteAll()

    @Insert(onConflict = REPLACE)
    fun insert(child: ExerciseSet)

    /**
     * Returns nothing, so unlike the other bulk inserts it gives callers no row ids.
     */
    @Insert(onConflict = REPLACE)
    fun insertAll(sets: List<ExerciseSet>)

    @Update
    fun update(child: ExerciseSet)

    @Delete
    fun delete(child: ExerciseSet)
}
