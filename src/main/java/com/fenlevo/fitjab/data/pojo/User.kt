/*
 * Mutable holder for email, password, name and avatar part; every field defaults to null.
 */
package com.fenlevo.fitjab.data.pojo

import okhttp3.MultipartBody

class User(
    var email: String? = null,
    var password: String? = null,
    var name: String? = null,
    var avatar: MultipartBody.Part? = null
)
