/*
 * Moves finished trainings between the local DAOs and the remote API using RxJava observables.
 * Trainings saved offline are later uploaded one by one, each as a create-training call followed
 * by an add-exercises call keyed by the server's new id, and the local table is emptied once every
 * upload succeeds. Reading trainings emits the cached rows and, when online, also the network
 * copy, which is first written back to the database along with the progress totals.
 */
package com.fenlevo.fitjab.data.repository

import android.util.Log
import com.fenlevo.fitjab.data.DataInjector
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import com.fenlevo.fitjab.data.local.entity.ProgressData
import com.fenlevo.fitjab.data.local.entity.TrainingExercise
import com.fenlevo.fitjab.data.pojo.Training
import com.fenlevo.fitjab.util.SingletonHolder
import io.reactivex.Observable

class FinishedTrainingsRepository private constructor(private val dataInjector: DataInjector) {

    companion object : SingletonHolder<FinishedTrainingsRepository, DataInjector>(::FinishedTrainingsRepository)

    private val finishedTrainingDao = dataInjector.appDatabase.finishedTrainingDao()
    private val progressDataDao = dataInjector.appDatabase.progressDataDao()

    /**
     * The insert runs only when the returned observable is subscribed, on whatever scheduler the
     * caller chooses.
     */
    fun saveTrainingLocally(finishedTraining: FinishedTraining) = Observable.fromCallable { finishedTrainingDao.insert(finishedTraining) }

    fun sendLocallySavedTrainingsToNetwork(token: String): Observable<List<FinishedTraining>> {
        return finishedTrainingDao.getAllNonSavedTrainings()
            .toObservable()
            .flatMapIterable {
                it
            }
            .flatMap {
                Log.e("Iterable training-> ", it.toString())

                sendTrainingToNetwork(token, it)
            }
            .toList()
            // The local rows are deleted only once every training has been sent; after a failure
            // they stay for the next try.
            .doOnSuccess { clearLocallySavedTrainings() }
            .toObservable()
    }

    private fun clearLocallySavedTrainings() {
        finishedTrainingDao.deleteAll()
    }

    fun sendTrainingToNetwork(token: String, finishedTraining: FinishedTraining): Observable<FinishedTraining> {

        // The !! throws when a training has no duration, and that error fails the whole upload
        // stream.
        val training = Training(finishedTraining.date, finishedTraining.duration!!, finishedTraining.level.id)
        dataInjector.networkManager.isInternetConnectionAvailable()

        return dataInjector.apiService.createTraining(training)
            .concatMap {
               addExercisesToFinishedTraining(token, finishedTraining.trainingExercises, it.id)
            }
    }

    private fun addExercisesToFinishedTraining(token: String, trainingExercises: List<TrainingExercise>, trainingId: Int): Observable<FinishedTraining> {
        dataInjector.networkManager.isInternetConnectionAvailable()
        return dataInjector.apiService.addDoneExercisesToTraining(hashMapOf("exercises" to trainingExercises), trainingId)
    }

    /**
     * Offline, only the local snapshot is emitted; online, subscribers may receive two lists, one
     * from the database and one from the network, in either order.
     */
    fun getFinishedTrainings(token: String, locale: String): Observable<List<FinishedTraining>> = when {
        dataInjector.networkManager.isInternetConnectionAvailable() ->
            Observable.merge(getFinishedTrainingsFromLocalDb(), getFinishedTrainingsFromNetwork(token, locale))
        else -> getFinishedTrainingsFromLocalDb()
    }


    private fun getFinishedTrainingsFromNetwork(token: String, locale: String): Observable<List<FinishedTraining>> {
        val completeListOfFinishedTrainings = mutableListOf<FinishedTraining>()
        return dataInjector.apiService.getFinishedTrainings(locale)
            .map {
                progressDataDao.insert(ProgressData(0, it.totalCount, it.totalMinutes))
                it.list.forEach {
                    completeListOfFinishedTrainings.addAll(it.value)
                }
                finishedTrainingDao.insertAll(completeListOfFinishedTrainings)

                completeListOfFinishedTrainings
            }
    }

    /**
     * take(1) ends the DAO stream after its first list, so the merge above can complete.
     */
    private fun getFinishedTrainingsFromLocalDb() = finishedTrainingDao
        .getAll()
        .take(1)

    fun getProgressData(): Observable<ProgressData> = progressDataDao.getProgressData()
}
