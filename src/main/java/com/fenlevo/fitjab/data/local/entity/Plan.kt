/*
 * Plain holder for a plan's id, title, description and image_url, all non-null; unlike its
 * Parcelable neighbours, it is not Parcelable.
 */
package com.fenlevo.fitjab.data.local.entity

data class Plan(
    val id: Int,
    val title: String,
    val description: String,
    val image_url: String
)
