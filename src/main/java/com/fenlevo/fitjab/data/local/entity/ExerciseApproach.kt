/*
 * Stores the exercises in an approach, with quantity and position, in exercise_approach; deleting
 * the approach deletes these rows, while only approach_id is tied to another table.
 */
package com.fenlevo.fitjab.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "exercise_approach",
    foreignKeys = [ForeignKey(entity = Approach::class, parentColumns = ["id"],
        childColumns = ["approach_id"], onDelete = ForeignKey.CASCADE)],
    indices = [
        Index(value = ["approach_id"])
    ]
)
data class ExerciseApproach(
    @ColumnInfo(name = "approach_id")
    var approachId: Int,
    @ColumnInfo(name = "exercise_id")
    var exerciseId: Int,
    @ColumnInfo(name = "quantity")
    var quantity: Int,
    @ColumnInfo(name = "position")
    var position: Int
) {
    /**
     * Since id is outside the constructor, Room assigns it on insert while it is 0, and data class
     * equality and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
