package com.fenlevo.fitjab.data.remote.response

import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName

/**
 * Data структура ответа сервера при аутентификации пользователя
 */
data class AuthResponse(
    @SerializedName("access_token")
    @ColumnInfo(name = "access_token")
    var accessToken: String,

    @SerializedName("token_type")
    @ColumnInfo(name = "token_type")
    var tokenType: String,
)
