/*
 * Supplies the Authorization value; AuthInterceptor skips the header when it is null or blank.
 */
package com.fenlevo.fitjab.data.remote.network

interface AuthDataProvider {
    fun getAccessTokenHeader(): String?
}
