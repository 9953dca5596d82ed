/*
 * Keeps news posts in shared preferences rather than in a database table, and fetches them from
 * the API's posts endpoint whatever the locale.
 */
package com.fenlevo.fitjab.data.repository

import com.fenlevo.fitjab.data.DataInjector
import com.fenlevo.fitjab.data.base.ArrayBaseRepository
import com.fenlevo.fitjab.data.local.entity.NewsPost
import com.fenlevo.fitjab.data.remote.network.FitJabService
import com.fenlevo.fitjab.util.SingletonHolder
import io.reactivex.Observable

class NewsPostRepository(private val dataInjector: DataInjector) : ArrayBaseRepository<NewsPost>(dataInjector) {


    /**
     * The preferences are read when getAll is called, not on subscription, so this observable does
     * not see later inserts.
     */
    override fun getAll(): Observable<List<NewsPost>> = Observable.just(getAllSync())

    override fun getDataObservable(api: FitJabService, locale: String) =
        api.getPosts()

    /**
     * If no value is stored, the result is an empty list.
     */
    override fun getAllSync(): List<NewsPost> = dataInjector.sharedPreferencesManager.newsPosts ?: listOf()

    override fun insertAll(data: List<NewsPost>) {
        dataInjector.sharedPreferencesManager.newsPosts = data
    }

    companion object : SingletonHolder<NewsPostRepository, DataInjector>(::NewsPostRepository)

}
