/*
 * Room entity for the progress_data table, holding a count and a minute total of finished
 * trainings under an integer id.
 */
package com.fenlevo.fitjab.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every property defaults to 0, so Kotlin also generates a no-argument constructor.
 */
@Entity(tableName = "progress_data")
data class ProgressData(
    @PrimaryKey
    var id: Int = 0,
    @ColumnInfo(name = "total_training_count")
    var totalFinishedTrainingsCount: Int = 0,
    @ColumnInfo(name = "total_training_minutes")
    var totalFinishedTrainingMinutes: Int = 0

) {
    // Two records are equal when the id, the count and the minutes all match
    override fun equals(other: Any?): Boolean {
        return other is ProgressData && other.id == id && other.totalFinishedTrainingsCount == totalFinishedTrainingsCount &&
                other.totalFinishedTrainingMinutes == totalFinishedTrainingMinutes
    }

    /**
     * Folds the three fields with multiplier 31, matching equals; id 1, count 2, minutes 3 gives
     * (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + totalFinishedTrainingsCount
        result = 31 * result + totalFinishedTrainingMinutes
        return result
    }
}
