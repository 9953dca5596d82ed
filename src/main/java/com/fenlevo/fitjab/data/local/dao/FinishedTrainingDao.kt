/*
 * Room access to finished_training. Besides the plain streams, it offers one-shot Single reads for
 * the newest training and for rows whose is_saved_in_service flag is still '0'.
 */
package com.fenlevo.fitjab.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Update

import com.fenlevo.fitjab.data.local.entity.FinishedTraining

import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface FinishedTrainingDao {

    @Query("SELECT * from finished_training")
    fun getAll(): Observable<List<FinishedTraining>>

    @Query("Select * from finished_training where training_id = :id")
    fun getById(id: Int): Observable<FinishedTraining>

    /**
     * The Single emits the list once, and emits an empty list when no row matches.
     */
    @Query("Select * from finished_training where is_saved_in_service = '0'")
    fun getAllNonSavedTrainings(): Single<List<FinishedTraining>>

    /**
     * Picks the newest row by the date column; on an empty table the Single fails with Room's
     * empty-result error instead of emitting.
     */
    @Query("SELECT * from finished_training order by date desc limit 1")
    fun getLastFinishedTraining(): Single<FinishedTraining>

    @Query("Delete from finished_training")
    fun deleteAll()

    @Insert(onConflict = REPLACE)
    fun insert(training: FinishedTraining)

    @Insert(onConflict = REPLACE)
    fun insertAll(trainings: List<FinishedTraining>)

    @Update
    fun update(training: FinishedTraining)

    @Delete
    fun delete(training: FinishedTraining)
}
