/*
 * Stores the post likes in shared preferences and fetches them from the remote service for the
 * user id given to setup. insertAll overwrites the stored list, and getAllSync reads it back.
 * getAll wraps that read in an Observable.
 */
package com.fenlevo.fitjab.data.repository

import com.fenlevo.fitjab.data.DataInjector
import com.fenlevo.fitjab.data.base.ArrayBaseRepository
import com.fenlevo.fitjab.data.local.entity.PostLike
import com.fenlevo.fitjab.data.remote.network.FitJabService
import com.fenlevo.fitjab.util.SingletonHolder
import io.reactivex.Observable

class PostLikesRepository(private val dataInjector: DataInjector) : ArrayBaseRepository<PostLike>(dataInjector) {
    /**
     * Stays -1 until setup is called, and getDataObservable sends whatever value it holds, so
     * setup must run before any remote fetch.
     */
    private var userId: Int = -1

    fun setup(userId: Int) {
        this.userId = userId
    }

    override fun insertAll(data: List<PostLike>) {
        dataInjector.sharedPreferencesManager.userPostLikes = data
    }

    override fun getAll(): Observable<List<PostLike>> {
        return Observable.just(getAllSync())
    }

    override fun getDataObservable(api: FitJabService, locale: String): Observable<List<PostLike>> {
        return api.getLikes(userId)
    }

    override fun getAllSync(): List<PostLike> {
        return dataInjector.sharedPreferencesManager.userPostLikes ?: emptyList()
    }

    companion object : SingletonHolder<PostLikesRepository, DataInjector>(::PostLikesRepository)
}
