package com.fenlevo.fitjab.data.pojo

import com.google.gson.annotations.SerializedName

/**
 * Body of oauth/token: grant "password" with email and password, or "assertion" with a social
 * token and its provider.
 */
class Auth(
    val email: String?,
    val password: String?,
    @SerializedName("grant_type")
    val grantType: String,
    val assertion: String?,
    val provider: String?
)
