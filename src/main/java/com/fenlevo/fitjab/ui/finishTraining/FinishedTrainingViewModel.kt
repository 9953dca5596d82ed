/*
 * Holds the finished-workout screen state as LiveData and runs repository calls for saving,
 * uploading and loading workouts on the io scheduler, with results delivered on the main thread.
 * Save and upload return a fresh LiveData per call that turns true only on completion. Failures
 * are reported through the shared error or errorId fields instead. The history load sorts and
 * groups workouts by month, pairs them with progress data and posts only results that differ from
 * what trainingHistory holds. Every subscription goes into one CompositeDisposable, which is
 * disposed in onCleared.
 */
package com.fenlevo.fitjab.ui.finishTraining

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlevo.fitjab.data.local.entity.FinishedTraining
import com.fenlevo.fitjab.data.local.entity.ProgressData
import com.fenlevo.fitjab.data.local.entity.TrainingExercise
import com.fenlevo.fitjab.data.remote.response.ErrorResponse
import com.fenlevo.fitjab.data.repository.FinishedTrainingsRepository
import com.fenlevo.fitjab.util.DateTimePattern
import com.fenlevo.fitjab.util.DateTimeUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FinishedTrainingViewModel(private val finishedTrainingsRepository: FinishedTrainingsRepository) :
    ViewModel() {

    // All exercises that the user had in the workout
    var trainingExercises: MutableLiveData<List<TrainingExercise>> = MutableLiveData()

    /**
     * Data-binding flag toggled only by sendLocallySavedTrainingsToNetwork: true while the upload
     * runs, false after completion or error.
     */
    val isLoading: ObservableField<Boolean> = ObservableField(false)

    // All workouts with their exercises
    var finishedTrainingAndExercises: MutableLiveData<List<FinishedTraining>> = MutableLiveData()

    // Error
    var error: MutableLiveData<String> = MutableLiveData()
    /**
     * Message id taken from ErrorResponse; set only by sendTrainingToNetwork and may be set to
     * null when no ErrorResponse is produced.
     */
    var errorId: MutableLiveData<Int> = MutableLiveData()


    /**
     * Month-year label mapped to that month's workouts, paired with progress data; shared by every
     * call of getFinishedTrainingsWithProgressData.
     */
    val trainingHistory =
        MutableLiveData<Pair<Map<String, List<FinishedTraining>>, ProgressData>>()

    /**
     * Collects every subscription so onCleared can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()

    fun saveTrainingLocally(finishedTraining: FinishedTraining): MutableLiveData<Boolean> {
        val finishedTrainingLiveData: MutableLiveData<Boolean> = MutableLiveData()
        // If the repository returns null, nothing is subscribed and the returned LiveData never
        // gets a value.
        val disposable = finishedTrainingsRepository.saveTrainingLocally(finishedTraining)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({

            }, {
                // Failures go to the shared error field, so the returned LiveData stays empty
                // rather than turning false.
                error.value = it.localizedMessage
            }, {
                finishedTrainingLiveData.value = true
            })

        disposable?.let { compositeDisposable.add(it) }

        return finishedTrainingLiveData
    }

    fun sendTrainingToNetwork(
        token: String,
        finishedTraining: FinishedTraining
    ): MutableLiveData<Boolean> {
        val finishedTrainingLiveData: MutableLiveData<Boolean> = MutableLiveData()
        val disposable =
            finishedTrainingsRepository.sendTrainingToNetwork(token, finishedTraining)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                ?.subscribe({

                }, {
                    // The throwable is mapped to a message id so the screen can show a localized
                    // string resource.
                    errorId.value = ErrorResponse.create(it)?.messageId
                }, {
                    finishedTrainingLiveData.value = true
                })
        disposable?.let { compositeDisposable.add(it) }

        return finishedTrainingLiveData
    }

    fun sendLocallySavedTrainingsToNetwork(token: String) {
        isLoading.set(true)
        compositeDisposable.add(
            finishedTrainingsRepository.sendLocallySavedTrainingsToNetwork(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<FinishedTraining>>() {
                    override fun onNext(t: List<FinishedTraining>) {
                        // Each emitted list replaces the previous value whole.
                        finishedTrainingAndExercises.value = t
                    }

                    override fun onComplete() {
                        isLoading.set(false)
                    }

                    override fun onError(e: Throwable) {
                        error.value = e.localizedMessage
                        isLoading.set(false)
                    }

                })
        )
    }

    fun getFinishedTrainingsWithProgressData(
        token: String,
        locale: String
    ): MutableLiveData<Pair<Map<String, List<FinishedTraining>>, ProgressData>> {
        // Re-posting the current value makes observers that attach now receive the cached history
        // at once, before the new query answers.
        if (trainingHistory.value != null) trainingHistory.value = trainingHistory.value
        // Each call adds a new subscription; earlier ones stay active until onCleared.
        compositeDisposable.add(
            finishedTrainingsRepository.getFinishedTrainings(token, locale)
                .switchMap {
                    // Sorting newest first before groupBy keeps map keys in newest-month-first
                    // order, since groupBy preserves first-seen order. For example, workouts from
                    // March, January and March give keys March then January.
                    val datedTrainings = it.sortedByDescending { it.date }.groupBy {
                        DateTimeUtil.formatDateTimeByPattern(it.date, DateTimePattern.MONTH_YEAR.datePattern)
                    }

                    // Progress data is fetched only after trainings arrive, and each month map is
                    // paired with it (the live progress query of an older list is dropped).
                    finishedTrainingsRepository.getProgressData().map{
                        datedTrainings to it
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<Pair<Map<String, List<FinishedTraining>>, ProgressData>>() {
                    override fun onNext(t: Pair<Map<String, List<FinishedTraining>>, ProgressData>) {
                        // Skipping equal results avoids redrawing observers when the live queries
                        // re-emit unchanged data.
                        if (!equal(t, trainingHistory.value))
                            trainingHistory.value = t
                    }

                    override fun onError(e: Throwable) {
                        error.value = e.localizedMessage
                    }

                    override fun onComplete() {

                    }


                })
        )
        return trainingHistory
    }

    /**
     * Two nulls count as equal; a null stored value against a new result does not, so the first
     * result is always posted.
     */
    private fun equal(
        v1: Pair<Map<String, List<FinishedTraining>>, ProgressData>?,
        v2: Pair<Map<String, List<FinishedTraining>>, ProgressData>?
    ): Boolean {
        // Equal when the progress data and every month's trainings match, so only a result the
        // screen already shows is skipped.
        if ((v1?.second == v2?.second) && (v1?.first == v2?.first)) return true
        return false
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops callbacks from writing to LiveData after the ViewModel is gone.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }


}
