/*
 * Defines the Room user table row, with authentication and purchase columns embedded, and exposes
 * isValid, which is true only when user_id is present and nonzero.
 */
package com.fenlevo.fitjab.data.local.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.fenlevo.fitjab.data.pojo.PurchaseData
import com.fenlevo.fitjab.data.remote.response.AuthResponse

/**
 * id is the primary key and defaults to 0; user_id is a separate nullable value.
 */
@Entity(tableName = "user")
data class User (
        @PrimaryKey
        var id: Int = 0,
        var user_id: Int?,
        var email: String?,
        var name: String? = null,
        var password: String? = null,
        @SerializedName("avatar_url")
        var avatar: String? = null,
        @Embedded
        var authData: AuthResponse? = null,
        @Embedded
        var purchase: PurchaseData? = null,
        var isPurchaseValid: Boolean = false
) {
    /**
     * For example, user_id 5 gives true, while 0 or null gives false.
     */
    val isValid: Boolean
        get() = if (this.user_id != null) {
            this.user_id?.toInt() != 0
        } else {
            // This branch runs only when user_id is null, so it always yields false.
            this.user_id != null
        }
}
