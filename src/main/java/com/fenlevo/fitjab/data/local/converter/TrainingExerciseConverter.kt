/*
 * Lets Room store a list of TrainingExercise as one JSON string and read it back, using Gson with
 * a TypeToken so the element type is kept despite generic erasure.
 */
package com.fenlevo.fitjab.data.local.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenlevo.fitjab.data.local.entity.TrainingExercise

object TrainingExerciseConverter {

    @TypeConverter
    @JvmStatic
    fun trainingExercisesToString(list: List<TrainingExercise>): String {
        return Gson().toJson(list, object : TypeToken<List<TrainingExercise>>() {}.type)
    }

    /**
     * Parses the JSON written by trainingExercisesToString back into the list.
     */
    @TypeConverter
    @JvmStatic
    fun stringToTrainingExercises(json: String): List<TrainingExercise> {
        return Gson().fromJson<List<TrainingExercise>>(json, object : TypeToken<List<TrainingExercise>>() {}.
                type)
    }
}
