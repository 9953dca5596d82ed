/*
 * Device details body: Firebase token, locale, and os, which defaults to android.
 */
package com.fenlevo.fitjab.data.pojo

class UserInfos(
    val firebase_token: String?,
    val locale: String,
    val os: String = "android"
)
