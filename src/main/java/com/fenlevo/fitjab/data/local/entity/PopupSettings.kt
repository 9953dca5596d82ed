/*
 * Parcelable popup configuration: a show_action flag, an integer percentage, a required image_url
 * and a title that may be null.
 */
package com.fenlevo.fitjab.data.local.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PopupSettings(
        val id: Int,
        val show_action: Boolean,
        val percentage: Int,
        val image_url: String,
        val title: String?
) : Parcelable
