/*
 * Room table and Parcelable model for one completed training, keyed by its date string. The
 * level's fields are flattened into the row, and the exercise list is stored in one column through
 * TrainingExerciseConverter.
 */
package com.fenlevo.fitjab.data.local.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import com.fenlevo.fitjab.data.local.converter.TrainingExerciseConverter
import kotlinx.android.parcel.Parcelize

@Entity(tableName = "finished_training", indices = [Index(value = ["date"])])
@Parcelize
@TypeConverters(TrainingExerciseConverter::class)
data class FinishedTraining (
    @PrimaryKey var date: String = "",
    @ColumnInfo(name = "set_title") val setTitle: String = "",
    @ColumnInfo(name = "training_id") val id: Int = 0,
    @Embedded var level: ExerciseLevel = ExerciseLevel(),
    @ColumnInfo(name = "duration") var duration: Long? = 0L,
    @ColumnInfo(name = "is_saved_in_service") var isSavedInService: Boolean = true,
    @SerializedName("training_exercises") @ColumnInfo(name = "training_exercises") var trainingExercises: List<TrainingExercise> = emptyList(),
): Parcelable {

    /**
     * Builds a record from only date, duration and level id. For example, ("d", 60, 3) gives level
     * ExerciseLevel(id = 3), an empty title and exercise list, id 0 and isSavedInService true.
     */
    constructor(
        date: String,
        duration: Long?,
        levelId: Int
    ) : this(date = date, level = ExerciseLevel(id = levelId), duration = duration)

}
