/*
 * Holds one exercise entry, parcelable so it can travel between Android components; Gson maps the
 * JSON keys exercise_id, kind, iteration_count and time onto the renamed properties.
 */
package com.fenlevo.fitjab.data.local.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
@Parcelize
data class TrainingExercise(
        val id: Int = 0,
        @SerializedName("exercise_id")
        val exerciseId: Int = 0,
        val title: String = "",
        @SerializedName("kind")
        val type: String = "",
        @SerializedName("iteration_count")
        val iteration: Int = 0,
        @SerializedName("time")
        val duration: Long = 0
) : Parcelable
