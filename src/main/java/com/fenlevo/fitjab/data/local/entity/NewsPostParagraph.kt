/*
 * One news post paragraph whose text and image_url may each be null; Parcelable through
 * @Parcelize.
 */
package com.fenlevo.fitjab.data.local.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewsPostParagraph(
        val id: Int,
        val text: String?,
        val image_url: String?
) : Parcelable
