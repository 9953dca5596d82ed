/*
 * Adds the provider's Authorization value and an os header to each outgoing request. The value is
 * read again on every request, so a token changed later is picked up.
 */
package com.fenlevo.fitjab.data.remote.network

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val authDataProvider: AuthDataProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val header = authDataProvider.getAccessTokenHeader()
        return chain.proceed(
            if (!header.isNullOrBlank()) {
                request.newBuilder().addHeader("Authorization", header).addHeader("os", "android").build()
            } else {
                request
            }
        )
    }
}
