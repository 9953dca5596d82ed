/*
 * Reports whether the active network is connected, with no network counting as offline; the
 * companion builds instances from the application context.
 */
package com.fenlevo.fitjab.util

import android.content.Context
import android.net.ConnectivityManager

class NetworkManager(private val context: Context) {

    fun isInternetConnectionAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    companion object : SingletonHolder<NetworkManager, Context>({ NetworkManager(it.applicationContext) })
}
