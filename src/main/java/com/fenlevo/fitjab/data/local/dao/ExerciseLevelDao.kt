/*
 * Room access to exercise_level rows, which are grouped under a set by set_id and sorted by
 * position. getAll is a Flowable and the other reads are Observables, and Room re-runs each one
 * when the table changes.
 */
package com.fenlevo.fitjab.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Update

import com.fenlevo.fitjab.data.local.entity.ExerciseLevel

import io.reactivex.Flowable
import io.reactivex.Observable

@Dao
interface ExerciseLevelDao{

    @Query("SELECT * from exercise_level order by position")
    fun getAll(): Flowable<List<ExerciseLevel>>

    @Query("Select * from exercise_level where set_id = :setId order by position")
    fun getAllBySetId(setId: Int): Observable<List<ExerciseLevel>>

    /**
     * Looks the row up by its level_id column, not by an id column.
     */
    @Query("Select * from exercise_level where level_id = :id")
    fun getById(id: Int): Observable<ExerciseLevel>

    /**
     * limit 1 keeps one row when titles repeat; if no title matches, the stream emits nothing.
     */
    @Query("Select * from exercise_level where title = :title limit 1")
    fun getByTitle(title: String): Observable<ExerciseLevel>

    @Query("Delete from exercise_level")
    fun deleteAll()

    @Insert(onConflict = REPLACE)
    fun insert(child: ExerciseLevel)

    @Insert(onConflict = REPLACE)
    fun insertAll(levels: List<ExerciseLevel>): List<Long>

    @Update
    fun update(child: ExerciseLevel)

    @Delete
    fun delete(child: ExerciseLevel)
}
