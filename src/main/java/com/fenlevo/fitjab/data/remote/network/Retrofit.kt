/*
 * Builds a FitJabService on an OkHttp client with 15-second connect, write and read timeouts,
 * retry on connection failure, BASIC logging, and the token from UserRepository.cachedAccessToken.
 * Each call creates a new client and Retrofit instance.
 */
package com.fenlevo.fitjab.data.remote.network

import com.fenlevo.fitjab.data.repository.UserRepository
import com.fenlevo.fitjab.util.Constants

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object Retrofit {

    fun getService(): FitJabService {

        // Request line and status only, so passwords and tokens in bodies stay out of the log
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        // The token is looked up per request, so a token cached after the service is built still
        // reaches later calls.
        val authInterceptor = AuthInterceptor(object : AuthDataProvider {
            override fun getAccessTokenHeader(): String? {
                return UserRepository.cachedAccessToken
            }
        })

        val client = OkHttpClient.Builder()

        client.connectTimeout(15, TimeUnit.SECONDS)
        client.writeTimeout(15, TimeUnit.SECONDS)
        client.readTimeout(15, TimeUnit.SECONDS)
        // Interceptors run in the order added, so logging sees each request before AuthInterceptor
        // adds its headers.
        client.addInterceptor(logging)
        client.addInterceptor(authInterceptor)
        client
            .retryOnConnectionFailure(true)
            .build()


        return retrofit2.Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(Constants.BASE_URL)
            .build()
            .create(FitJabService::class.java)
    }

}
