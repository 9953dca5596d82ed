/*
 * Room access to exercise_approach, the link rows that tie exercises to approaches. The join
 * queries read exercise columns but take position and quantity from the link row. That way one
 * exercise can carry a different order and count in each approach, and the results map straight
 * onto Exercise objects.
 */
package com.fenlevo.fitjab.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Update

import com.fenlevo.fitjab.data.local.entity.Exercise
import com.fenlevo.fitjab.data.local.entity.ExerciseApproach

import io.reactivex.Observable

@Dao
interface ExerciseApproachDao {

    @Query("SELECT * from exercise_approach")
    fun getAll(): Observable<List<ExerciseApproach>>

    @Query("Select * from exercise_approach where approach_id = :approachId ")
    fun getExerciseApproachByApproachlId(approachId: Int): Observable<List<ExerciseApproach>>

    @Query("Select * from exercise_approach where exercise_id = :exerciseId")
    fun getExerciseApproachByExerciseId(exerciseId: Int): Observable<List<ExerciseApproach>>

    /**
     * Returns every linked exercise, timeouts included, ordered by the link's position; an
     * exercise linked twice in one approach comes back twice.
     */
    @Query("Select ex.id, exap.position, ex.title, ex.img, exap.quantity, ex.type, ex.animation, ex.video_url from exercise ex join exercise_approach exap on exap.exercise_id = ex.id where exap.approach_id = :approachId order by exap.position")
    fun getExercisesAndTimeoutsByApproachId(approachId: Int): Observable<List<Exercise>>

    /**
     * Runs the same join without rows of type 'timeout'. For example, positions 1 exercise, 2
     * timeout and 3 exercise give two items.
     */
    @Query("Select ex.id, exap.position, ex.title, ex.img, exap.quantity, ex.type, ex.video_url, ex.animation from exercise ex join exercise_approach exap on exap.exercise_id = ex.id where exap.approach_id = :approachId and ex.type != 'timeout' order by exap.position")
    fun getExercisesByApproachId(approachId: Int): Observable<List<Exercise>>

    @Query("Delete from exercise_approach")
    fun deleteAll()

    /**
     * Finds link rows through the level's approaches, so it must run before those approaches are
     * deleted or it removes nothing.
     */
    @Query("Delete from exercise_approach where approach_id in (Select id from approaches where level_id = :levelId)")
    fun deleteAllExerciseAproachesByLevelId(levelId: Int)

    @Insert(onConflict = REPLACE)
    fun insert(approach: ExerciseApproach)

    @Insert(onConflict = REPLACE)
    fun insertAll(approaches: List<ExerciseApproach>): List<Long>

    @Update
    fun update(approach: ExerciseApproach)

    @Delete
    fun delete(approach: ExerciseApproach)
}
