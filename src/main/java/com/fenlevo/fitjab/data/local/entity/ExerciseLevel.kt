/*
 * Holds one exercise level as a row of the exercise_level table and as Gson-parsed JSON, and
 * passes it between Android components as a Parcelable. Each level belongs to an ExerciseSet
 * through set_id. Room skips the approaches list, so levels read back from the database carry an
 * empty list.
 */
package com.fenlevo.fitjab.data.local.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.fenlevo.fitjab.data.pojo.Approach
import kotlinx.android.parcel.Parcelize

/**
 * Deleting an exercise_set row also deletes its levels through the cascade. The set_id index
 * speeds up lookups by set.
 */
@Parcelize
@Entity(
    tableName = "exercise_level", foreignKeys = [ForeignKey(
        childColumns = ["set_id"],
        entity = ExerciseSet::class,
        onDelete = ForeignKey.CASCADE,
        parentColumns = ["id"]
    )], indices = [Index("set_id")]
)
data class ExerciseLevel(
    @PrimaryKey
    @ColumnInfo(name = "level_id") var id: Int = 0,
    @ColumnInfo(name = "set_id")
    @SerializedName("exercise_set_id") var exerciseSetId: Int = 1,
    var title: String = "",
    @SerializedName("image_url")
    var img: String = "",
    @SerializedName("share_image_url")
    @ColumnInfo(name = "share_img")
    var shareImg: String = "",
    @ColumnInfo(name = "level_duration")
    var duration: Long = 0L,
    var level: String = "",
    var description: String = "",
    var inventory: String = "",
    var position: Int = 1,
    @ColumnInfo(name = "is_not_free")
    @SerializedName("paid")
    var isNotFree: Boolean = true,
    @ColumnInfo(name = "is_new")
    @SerializedName("new")
    var isNew: Boolean = true,
    var intensity: String = "",
    @SerializedName("token_valid")
    var isTokenValid: Boolean = false,
    @Ignore val approaches: List<Approach> = emptyList(),
    var parent_locked: Boolean = false
) : Parcelable {

    /**
     * A level is locked only when parent_locked is set and it has no approaches. With
     * parent_locked true, an empty list gives true and any approach gives false; with
     * parent_locked false the result is always false.
     */
    fun isLocked() = if (parent_locked) approaches.isEmpty() else false

    override fun toString(): String {
        return "Id: $id title: $title"
    }
}
