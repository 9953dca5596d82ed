/*
 * Parcelable slider item naming its target by slider_type and item_id; level_paid is nullable, so
 * a missing value stays distinct from false.
 */
package com.fenlevo.fitjab.data.local.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Slider(
        val title: String,
        val slider_type: String,
        val image_url: String,
        val item_id: Int,
        val level_paid: Boolean?
) : Parcelable
