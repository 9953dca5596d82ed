/*
 * Carries an update notice with separate minimum version strings for iOS and Android.
 */
package com.fenlevo.fitjab.data.local.entity

data class UpdateNotification (
        val id: Int,
        val title: String,
        val description: String,
        val minimal_version_ios: String,
        val minimal_version_android: String
)
