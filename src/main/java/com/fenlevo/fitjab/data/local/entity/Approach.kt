/*
 * Stores approaches as Room rows in the approaches table, each owned by an ExerciseLevel through
 * level_id, a key Gson reads from JSON under the same name.
 */
package com.fenlevo.fitjab.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Deleting a level cascades to its approaches, and the level_id index speeds that lookup.
 */
@Entity(
    tableName = "approaches",
    foreignKeys = [ForeignKey(entity = ExerciseLevel::class, parentColumns = ["level_id"],
        childColumns = ["level_id"], onDelete = ForeignKey.CASCADE)],
    indices = [
        Index(value = ["level_id"])
    ]
)
data class Approach(
    @PrimaryKey var id: Int,
    var position: Int,
    @SerializedName("level_id")
    @ColumnInfo(name = "level_id")
    var levelId: Int
)
