/*
 * Room access to the exercise table. The level-scoped read and delete reach exercises through
 * nested subqueries, going from approaches to exercise_approach to exercise.
 */
package com.fenlevo.fitjab.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Update

import com.fenlevo.fitjab.data.local.entity.Exercise

import io.reactivex.Observable

@Dao
interface ExerciseDao {

    @Query("SELECT * from exercise")
    fun getAll(): Observable<List<Exercise>>

    /**
     * Sorts by the exercise row's own position rather than the link position, lists an exercise
     * used in several approaches of the level only once, and leaves out timeouts.
     */
    @Query("Select distinct * from exercise where id in (Select exercise_id from exercise_approach where approach_id in (Select id from approaches where level_id = :levelId)) and type != 'timeout' order by position")
    fun getAllByLevelId(levelId: Int): Observable<List<Exercise>>

    @Query("Select * from exercise where id = :id")
    fun getById(id: Long): Observable<Exercise>

    @Query("Delete from exercise")
    fun deleteAll()

    /**
     * Needs both the link rows and the approach rows, so call it before those are cleared for the
     * level. It also removes exercises that other levels still link to.
     */
    @Query("Delete from exercise where id in (Select exercise_id from exercise_approach where approach_id in (Select id from approaches where level_id = :levelId))")
    fun deleteAllByLevelId(levelId: Int)

    @Insert(onConflict = REPLACE)
    fun insert(child: Exercise)

    @Insert(onConflict = REPLACE)
    fun insertAll(exercises: List<Exercise>): List<Long>

    @Update
    fun update(child: Exercise)

    @Delete
    fun delete(child: Exercise)
}
