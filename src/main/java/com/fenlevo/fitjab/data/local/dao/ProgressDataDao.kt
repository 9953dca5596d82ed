/*
 * Room access to progress_data, read either whole or as single totals; no query filters rows, so
 * each read takes the first row returned.
 */
package com.fenlevo.fitjab.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

import com.fenlevo.fitjab.data.local.entity.ProgressData

import io.reactivex.Observable

@Dao
interface ProgressDataDao {

    @Query("SELECT total_training_count from progress_data")
    fun getTotalTrainingCount(): Observable<Int>

    @Query("SELECT total_training_minutes from progress_data")
    fun getTotalTrainingMinutes(): Observable<Int>

    @Query("SELECT * from progress_data")
    fun getProgressData(): Observable<ProgressData>

    /**
     * REPLACE lets the same call both create the row and overwrite one with the same key.
     */
    @Insert(onConflict = REPLACE)
    fun insert(progressData: ProgressData)
}
