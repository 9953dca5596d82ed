/*
 * Describes one exercise as a row in the exercise table, which Gson can also fill from JSON and
 * Android can pass between components as a Parcelable; every property has a default, so a
 * no-argument constructor exists.
 */
package com.fenlevo.fitjab.data.local.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The Parcelable code is generated from the constructor properties; JSON keys are renamed for
 * video, imageOfVideo, img, animation and type, but only imageOfVideo gets a column name that
 * differs from its property.
 */
@Parcelize
@Entity(tableName = "exercise")
data class Exercise(@PrimaryKey
                    var id: Int = 0,
                    var position: Int = 0,
                    var title: String = "Burpee",
                    @SerializedName("video_url")
                    @ColumnInfo(name = "video_url")
                    var video: String? = null,
                    @SerializedName("image_in_front_of_video_url")
                    @ColumnInfo(name = "video_image_url")
                    var imageOfVideo: String? = null,
                    @SerializedName("image_url")
                    var img: String? = "https://i.imgur.com/Y7GfTUz.jpg",
                    @SerializedName("animation_url")
                    var animation: String? = null,
                    @ColumnInfo(name = "quantity")
                    var quantity: Int? = 3,
                    @SerializedName("kind")
                    var type: String = "iteration"
) : Parcelable {

    /**
     * For example, id 5 with the default title prints "5 : Burpee".
     */
    override fun toString() = "$id : $title"

}
