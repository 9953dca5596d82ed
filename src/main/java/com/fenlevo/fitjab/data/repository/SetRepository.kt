/*
 * Keeps exercise sets in the app database's exercise set DAO and fetches them from the remote
 * service by locale. insertAll writes through the DAO, and getAll streams from it.
 */
package com.fenlevo.fitjab.data.repository

import com.fenlevo.fitjab.data.DataInjector
import com.fenlevo.fitjab.data.base.BaseRepository
import com.fenlevo.fitjab.data.local.dao.ExerciseSetDao
import com.fenlevo.fitjab.data.local.entity.ExerciseSet
import com.fenlevo.fitjab.data.remote.network.FitJabService
import com.fenlevo.fitjab.util.SingletonHolder
import io.reactivex.Observable

class SetRepository(dataInjector: DataInjector) : BaseRepository<List<ExerciseSet>>(dataInjector) {

    /**
     * Created on first use, so the database is not touched until a repository method needs the
     * DAO.
     */
    private val dao: ExerciseSetDao by lazy {
        dataInjector.appDatabase.exerciseSetDao()
    }

    override fun insertAll(data: List<ExerciseSet>) {
        // Clearing before inserting makes each call a replacement rather than a merge.
        dao.deleteAll()
        dao.insertAll(data)
    }

    override fun getAll(): Observable<List<ExerciseSet>> {
        return dao.getAll()
    }

    override fun getDataObservable(api: FitJabService, locale: String): Observable<List<ExerciseSet>> {
        return api.getExerciseSets(locale)
    }

    companion object : SingletonHolder<SetRepository, DataInjector>(::SetRepository)
}
