/*
 * Builds a MediaLoader configuration with ten download threads and hash-code cache file names,
 * applies it when an instance is constructed, then hands out the MediaLoader for the same Context.
 */
package com.fenlevo.fitjab.cache

import android.content.Context
import com.fenlevo.fitjab.util.SingletonHolder
import com.vincan.medialoader.MediaLoader
import com.vincan.medialoader.MediaLoaderConfig
import com.vincan.medialoader.data.file.naming.HashCodeFileNameCreator

class HttpProxyCacheServerInstance(private val context: Context) {

    /**
     * Property initializers run before init, so this config already exists when init passes it on.
     */
    var mediaLoaderConfig = MediaLoaderConfig.Builder(context)
        .downloadThreadPoolSize(10)
        .cacheFileNameGenerator(HashCodeFileNameCreator())
        .build()

    init {
        MediaLoader.getInstance(context)!!.init(mediaLoaderConfig)
    }

    fun getProxyCacheServerInstance(): MediaLoader {
        // Looks up the MediaLoader for the context that init configured; !! throws if the lookup
        // returns null.
        return MediaLoader.getInstance(context)!!
    }

    companion object :
        SingletonHolder<HttpProxyCacheServerInstance, Context>(
            ::HttpProxyCacheServerInstance
        )
}
