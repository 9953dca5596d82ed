/*
 * Caches slider entries in shared preferences and fetches them from the remote service by locale.
 * insertAll overwrites the stored list. getAllSync reads it back, giving an empty list when
 * nothing is stored.
 */
package com.fenlevo.fitjab.data.repository

import com.fenlevo.fitjab.data.DataInjector
import com.fenlevo.fitjab.data.base.ArrayBaseRepository
import com.fenlevo.fitjab.data.local.entity.Slider
import com.fenlevo.fitjab.data.remote.network.FitJabService
import com.fenlevo.fitjab.util.SingletonHolder
import io.reactivex.Observable

class SlidersRepository(private val dataInjector: DataInjector) : ArrayBaseRepository<Slider>(dataInjector) {

    override fun insertAll(data: List<Slider>) {
        dataInjector.sharedPreferencesManager.sliders = data
    }

    override fun getAll(): Observable<List<Slider>> {
        // Observable.just reads the preferences when getAll is called, not on subscribe, and emits
        // that one list.
        return Observable.just(getAllSync())
    }

    override fun getDataObservable(api: FitJabService, locale: String): Observable<List<Slider>> {
        return api.getSliders(locale)
    }

    override fun getAllSync(): List<Slider> {
        return dataInjector.sharedPreferencesManager.sliders ?: emptyList()
    }

    companion object : SingletonHolder<SlidersRepository, DataInjector>(::SlidersRepository)
}
