/*
 * Room access to finished_exercise rows, which are looked up by the finished_training_date value
 * they carry rather than by an id.
 */
package com.fenlevo.fitjab.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Update

import com.fenlevo.fitjab.data.local.entity.FinishedExercise

import io.reactivex.Observable

@Dao
interface FinishedExerciseDao {

    @Query("SELECT * from finished_exercise")
    fun getAll(): Observable<List<FinishedExercise>>

    /**
     * Matches the date exactly, so the caller must pass the same Long that was stored; a value off
     * by even one unit returns an empty list.
     */
    @Query("Select * from finished_exercise where  finished_training_date = :date")
    fun getByDate(date: Long): Observable<List<FinishedExercise>>

    @Query("Delete from finished_exercise")
    fun deleteAll()

    @Insert(onConflict = REPLACE)
    fun insert(finishedExercise: FinishedExercise)

    @Insert(onConflict = REPLACE)
    fun insertAll(finishedExercisees: List<FinishedExercise>)

    @Update
    fun update(finishedExercise: FinishedExercise)

    /**
     * Updates each row by primary key; rows not yet stored are skipped, not inserted.
     */
    @Update
    fun updateAll(finishedExercise: List<FinishedExercise>)

    @Delete
    fun delete(finishedExercise: FinishedExercise)
}
