package com.fenlevo.fitjab.data.remote.response

import com.google.gson.annotations.SerializedName

/** Data структура ответа сервера с данными пользователя
 */
data class UserResponse(
    var id: Int,

    var email: String,

    var name: String,

    @SerializedName("avatar_url")
    val avatar: String? = null
)
