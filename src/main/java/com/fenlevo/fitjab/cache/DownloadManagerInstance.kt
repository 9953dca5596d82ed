/*
 * Wraps a Context to fetch the media loader's DownloadManager, and passes its constructor to
 * SingletonHolder through the companion object.
 */
package com.fenlevo.fitjab.cache

import android.content.Context
import com.fenlevo.fitjab.util.SingletonHolder
import com.vincan.medialoader.DownloadManager

class DownloadManagerInstance(private val context: Context) {

    fun getDownloadManager(): DownloadManager {
        // The !! throws a NullPointerException if getInstance returns null.
        return DownloadManager.getInstance(context)!!
    }

    companion object : SingletonHolder<DownloadManagerInstance, Context>(::DownloadManagerInstance)
}
