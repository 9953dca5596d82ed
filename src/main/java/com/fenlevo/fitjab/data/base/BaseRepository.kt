package com.fenlevo.fitjab.data.base

import com.fenlevo.fitjab.data.DataInjector
import com.fenlevo.fitjab.data.remote.network.FitJabService
import io.reactivex.Observable

abstract class BaseRepository<T>(private val dataInjector: DataInjector) {

    protected abstract fun insertAll(data: T)

    protected abstract fun getAll(): Observable<T>

    protected abstract fun getDataObservable(api: FitJabService, locale: String): Observable<T>

    private fun getDataFromDb(): Observable<T> {
        // Only the first database emission is taken, so the cached snapshot completes instead of
        // following later table changes.
        return getAll().take(1)
    }

    fun getData(locale: String): Observable<T> {
        val dbObservable = getDataFromDb()
        // Offline, only the cached snapshot is returned and nothing is written back.
        return if (dataInjector.networkManager.isInternetConnectionAvailable()) {
                val networkObservable = getDataFromNetwork(locale)

                // The cached value comes first and the network value after it, so the network's
                // is the one left stored. Each value, the cached one included, is passed to insertAll.
                val concatObservable = Observable.concat(dbObservable, networkObservable)

                concatObservable.map {
                                    insertAll(it)
                                    it
                                }

            } else {
                getDataFromDb()
            }
    }

    private fun getDataFromNetwork(locale: String): Observable<T> {
        return getDataObservable(dataInjector.apiService, locale)
    }

}
