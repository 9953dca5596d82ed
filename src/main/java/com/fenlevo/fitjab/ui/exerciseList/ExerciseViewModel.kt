/*
 * Loads level data through LevelRepository and publishes the results as LiveData for the UI. The
 * three load methods are independent of each other. Each subscription joins compositeDisposable,
 * which onCleared disposes, so none of them outlives the ViewModel.
 */
package com.fenlevo.fitjab.ui.exerciseList

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenlevo.fitjab.data.local.entity.Approach
import com.fenlevo.fitjab.data.local.entity.Exercise
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.repository.LevelRepository
import com.fenlevo.fitjab.extensions.disposedBy
import com.fenlevo.fitjab.extensions.subscribeOnMain

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class ExerciseViewModel(private val levelRepository: LevelRepository) : ViewModel() {

    /**
     * Once this has been disposed in onCleared, any subscription added to it later is disposed
     * right away.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * An ObservableField, so data-bound views can follow it; it is set in the two video and
     * approach loads but not in loadLevel.
     */
    val isLoading: ObservableField<Boolean> = ObservableField(false)
    var exercises = MutableLiveData<List<Exercise>>()
    var error = MutableLiveData<String>()
    /**
     * Holds one inner list per approach, in the order the repository returned the approaches.
     */
    val exercisesByLevelId = MutableLiveData<List<List<Exercise>>>()
    var level = MutableLiveData<ExerciseLevel>()

    /**
     * Unlike the other loads, this leaves isLoading untouched.
     */
    fun loadLevel(id: Int, locale: String) {
        levelRepository.getLevel(id, locale)
                .subscribeOnMain(
                        onNext = { level.value = it },
                        onError = { error.value = it.localizedMessage }
                )
                .disposedBy(compositeDisposable)
    }

    fun loadExerciseVideos(levelId: Int) {
        isLoading.set(true)
        // observeOn(main) lets the callbacks set LiveData values directly, since setValue must run
        // on the main thread. onNext can fire more than once before completion.
        compositeDisposable.add(levelRepository.getDistinctExercisesByLevelId(levelId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : DisposableObserver<List<Exercise>>() {
                    override fun onError(e: Throwable) {
                        error.value = e.localizedMessage
                        isLoading.set(false)
                    }

                    override fun onNext(t: List<Exercise>) {
                        exercises.value = t
                    }

                    override fun onComplete() {
                        isLoading.set(false)
                    }
                }))
    }

    fun loadApproachesWithExercises(levelId: Int) {
        isLoading.set(true)
        // Each approach becomes an observable of its exercises, and zip combines one emission from
        // each into a list in approach order. For three approaches, the first combined item is
        // [exercises of A1, A2, A3].
        compositeDisposable.add(levelRepository.getApproachesByLevelId(levelId)
                .flatMap { result: List<Approach> ->

                    val list: MutableList<Observable<List<Exercise>>> = ArrayList()
                    result.forEach {
                        list.add(levelRepository.getExercisesByApproachId(it.id))
                    }

                    // With no approaches, zip over an empty source list completes without
                    // emitting, so exercisesByLevelId keeps its old value.
                    Observable.zip(list) { objects -> objects.map { it as List<Exercise> } }
                }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : DisposableObserver<List<List<Exercise>>>() {
                    override fun onError(e: Throwable) {
                        error.value = e.localizedMessage
                        isLoading.set(false)
                    }

                    override fun onNext(t: List<List<Exercise>>) {
                        exercisesByLevelId.value = t
                    }

                    override fun onComplete() {
                        // take(1) completes the stream after the first combined list, so loading
                        // ends right after that list is published.
                        isLoading.set(false)
                    }
                }))
    }

    // Called when the ViewModel is destroyed in order to clear up the compositeDisposable

    override fun onCleared() {
        super.onCleared()
        // The check skips a second dispose if one has already happened.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

}
