/*
 * Loads a level's exercises with their timeouts. It fetches the level's approaches, then each
 * approach's exercise list, zips them in approach order into one flat list and posts that list on
 * the main thread. isLoading is true while a request runs. Failures go to error as their localized
 * message. Subscriptions live in compositeDisposable until the view model is cleared.
 */
package com.fenlevo.fitjab.ui.exercise

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlevo.fitjab.data.local.entity.Exercise
import com.fenlevo.fitjab.data.repository.LevelRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class ExerciseDoingViewModel(private val levelRepository: LevelRepository) : ViewModel() {

    val isLoading = ObservableField<Boolean>()
    val exercisesWithTimeouts = MutableLiveData<List<Exercise>>()
    val error = MutableLiveData<String>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * An existing list is assigned to itself again, so LiveData notifies observers anew and a
     * recreated view gets the list without a second request.
     */
    fun loadExercisesWithTimeoutsByLevelId(levelId: Int) {

        if (exercisesWithTimeouts.value != null) {
            exercisesWithTimeouts.value = exercisesWithTimeouts.value
            return
        }
        isLoading.set(true)

        // take(1) keeps only the first combined list, even if the repository streams emit again.
        compositeDisposable.add(
                levelRepository.getApproachesByLevelId(levelId).flatMap { approaches ->
                    val obs = ArrayList<Observable<List<Exercise>>>()
                    approaches.forEach {
                        obs.add(levelRepository.getExercisesWithTimeoutsByApproachId(it.id))
                    }
                    // Joins the exercise lists of all approaches into one list
                    Observable.zip(obs) { t ->
                        val arr = ArrayList<List<Exercise>>()
                        // Lists are appended in the order of the approaches. For example, approach
                        // A with [e1, e2] and approach B with [e3] gives [e1, e2, e3].
                        t.forEach {
                            arr.add(it as List<Exercise>)
                        }
                        arr.flatten()
                    }
                }.take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(object : DisposableObserver<List<Exercise>>() {
                            override fun onNext(t: List<Exercise>) {
                                exercisesWithTimeouts.value = t
                            }

                            override fun onComplete() {
                                isLoading.set(false)
                            }

                            override fun onError(e: Throwable) {
                                error.value = e.localizedMessage
                                isLoading.set(false)
                            }
                        }))


    }

    /**
     * Returns the 1-based positions of exercises whose type is "timeout". For example, [exercise,
     * timeout, exercise, timeout] gives [2, 4], matching the pager's position + 1 progress values.
     */
    fun getTimeoutPositions(exercises: List<Exercise>): List<Int> {
        val arr = ArrayList<Int>()
        exercises.forEachIndexed { index, exercise ->
            if (exercise.type == "timeout") {
                arr.add(index + 1)
            }
        }
        return arr
    }

    /**
     * Disposing stops any request still running, so no value is posted after the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
    }
}
