/*
 * Loads the exercise levels of one set from the repository on an IO thread. It publishes the
 * result, or the failure's message, through LiveData on the main thread. Each load adds its
 * subscription to a shared CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.fenlevo.fitjab.ui.levelList

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlevo.fitjab.data.local.entity.ExerciseLevel
import com.fenlevo.fitjab.data.repository.LevelRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class LevelViewModel(
    private val levelRepository: LevelRepository,
) : ViewModel() {
    val isLoading = ObservableField(false)

    var levels = MutableLiveData<List<ExerciseLevel>>()
    var error = MutableLiveData<String>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Each call adds another subscription; earlier ones stay active until onCleared, so an
     * emission from any of them replaces levels.
     */
    fun loadLevels(setId: Int, locale: String, token: String? = null, purchaseInfo: String? = null) {

        compositeDisposable.add(
            levelRepository.getLevels(setId, locale, token, purchaseInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : DisposableObserver<List<ExerciseLevel>>() {
                    override fun onNext(value: List<ExerciseLevel>) {
                        levels.value = value

                    }

                    override fun onError(e: Throwable) {
                        error.value = e.localizedMessage
                    }

                    override fun onComplete() {

                    }

                }))
    }

    fun clearLevels() {
        // Replaces the LiveData object rather than clearing its value, so observers attached to
        // the old instance stop receiving updates.
        levels = MutableLiveData()
    }

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
    }
}
