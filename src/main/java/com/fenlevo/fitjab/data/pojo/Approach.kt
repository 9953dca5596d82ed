package com.fenlevo.fitjab.data.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenlevo.fitjab.data.local.entity.Exercise
import kotlinx.android.parcel.Parcelize

/**
 * An approach of a level as the server sends it, with its exercises.
 */
@Parcelize
data class Approach(
    val id: Int,
    val position: Int,
    @SerializedName("approach_exercises")
    val approachExercises: List<ApproachExercise> = emptyList()
) : Parcelable

@Parcelize
data class ApproachExercise(
    val exercise: Exercise,
    val quantity: Int,
    val position: Int
) : Parcelable
