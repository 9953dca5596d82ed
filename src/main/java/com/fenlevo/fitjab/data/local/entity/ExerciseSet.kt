/*
 * Room entity for the exercise_set table, the parent row that ExerciseLevel rows reference through
 * set_id. JSON image_url maps onto img, and the text fields have built-in defaults.
 */
package com.fenlevo.fitjab.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "exercise_set")
data class ExerciseSet(
    @PrimaryKey var id: Int,
    @SerializedName("image_url")
    var img: String = "https://www.besthealthmag.ca/wp-content/uploads/sites/16/2018/05/Best-Workout.jpg",
    var title: String = " Everyday Workout",
    var description: String = "Персональные тренировки от твоего виртуального трейнера",
    var position: Int,
    var lock: Boolean = false,
    var subscribed: Boolean = false
) {
    /**
     * A set is locked only while lock is true and subscribed is false. For example, lock=true with
     * subscribed=true gives false.
     */
    fun isLocked() = lock && !subscribed

    override fun toString(): String {
        return "ExerciseSet(id=$id, img=$img, title=$title, description=$description, position=$position, lock=$lock, subscribed=$subscribed)"
    }
}
