/*
 * Room table of exercises completed within a finished training, with the exercise's fields
 * flattened into each row. Each row points to its parent training's date, and deleting that
 * training deletes its exercise rows.
 */
package com.fenlevo.fitjab.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "finished_exercise",
    indices = [Index(value = ["finished_exercise_id"]), Index(value = ["finished_training_date"])],
    foreignKeys = [ForeignKey(
        entity = FinishedTraining::class,
        parentColumns = ["date"],
        childColumns = ["finished_training_date"],
        onDelete = ForeignKey.CASCADE
    )]
)

data class FinishedExercise (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "finished_exercise_id")
    var finishedExerciseId: Int,
    @ColumnInfo(name = "finished_exercise_position")
    var finishedExercisePosition: Int,
    @Embedded
    var exercise: Exercise,
    var duration: Long?,
    @ColumnInfo(name = "finished_training_date")
    var finishedTrainingDate: Long,
)
