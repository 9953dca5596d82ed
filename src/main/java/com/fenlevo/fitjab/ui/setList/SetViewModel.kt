/*
 * Holds the set list screen's state. loadSets fetches exercise sets from SetRepository on a new
 * thread and delivers them on the main thread into the sets LiveData. isLoading and
 * noInternetError are observable fields for data binding. The no-internet flag turns on only after
 * a one-second delay but turns off at once, and each call cancels any pending turn-on.
 * Subscriptions are collected in a CompositeDisposable, which is disposed when the ViewModel is
 * cleared.
 */
package com.fenlevo.fitjab.ui.setList

import android.os.Handler
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlevo.fitjab.data.local.entity.ExerciseSet
import com.fenlevo.fitjab.data.local.entity.PopupSettings
import com.fenlevo.fitjab.data.repository.SetRepository
import com.fenlevo.fitjab.util.InstanceContainer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class SetViewModel(private val setRepository: SetRepository) : ViewModel() {

    val isLoading = ObservableField(false)
    var error: MutableLiveData<String> = MutableLiveData()
    var sets: MutableLiveData<List<ExerciseSet>> = MutableLiveData()
    var noInternetError: ObservableField<Boolean> = ObservableField(false)

    private val compositeDisposable = CompositeDisposable()

    /**
     * A Handler built with no arguments posts to the looper of the thread that creates the
     * ViewModel.
     */
    private val noInternetErrorHandler = Handler()
    private var noInternetErrorHandlerLastCallback: Runnable? = null

    /**
     * Fetches only when no sets are loaded yet or the language has changed. Otherwise it assigns
     * the current list to itself, which makes LiveData deliver it to observers again without a
     * network call.
     */
    fun loadSets(locale: String, languageChanged: Boolean) {
        noInternetError.set(false)

        if (sets.value.isNullOrEmpty() || languageChanged) {
            isLoading.set(true)

            compositeDisposable.add(
                setRepository.getData(locale)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<List<ExerciseSet>>() {
                        // Each emission replaces the whole list. An empty result schedules the
                        // no-internet flag instead of showing it at once.
                        override fun onNext(t: List<ExerciseSet>) {
                            sets.value = t
                            setNoInternetErrorVisible(sets.value.isNullOrEmpty())
                        }

                        // Sets isLoading to false outside the try block, so the spinner stops even
                        // if the error handling throws.
                        override fun onError(e: Throwable) {
                            try {
                                error.value = e.localizedMessage
                                setNoInternetErrorVisible(sets.value.isNullOrEmpty())
                            } catch (e: java.lang.Exception) {
                            }
                            isLoading.set(false)
                        }

                        // Only onComplete and onError clear isLoading; onNext leaves it set.
                        override fun onComplete() {
                            isLoading.set(false)
                        }
                    })
            )

        } else {
            sets.value = sets.value
        }
    }

    /**
     * Example: an empty result at 0 s posts a show for 1 s. If data arrives at 0.5 s, this call
     * removes the pending Runnable and sets the flag to false, so the flag never appears.
     */
    private fun setNoInternetErrorVisible(visible: Boolean) {

        noInternetErrorHandlerLastCallback?.let { noInternetErrorHandler.removeCallbacks(it) }
        noInternetErrorHandlerLastCallback = null

        if (visible) {

            noInternetErrorHandlerLastCallback = Runnable {
                noInternetError.set(visible)
            }

            noInternetErrorHandler.postDelayed(noInternetErrorHandlerLastCallback, 1000)

        } else {
            noInternetError.set(visible)
        }
    }

    /**
     * Returns the settings Observable without subscribing to it; the caller chooses the schedulers
     * and owns the subscription.
     */
    fun popupSettingsObservable(locale: String): Observable<PopupSettings> {
        return InstanceContainer.provideApiService().getSettings(locale)
    }

    override fun onCleared() {
        super.onCleared()

        // Disposing cancels every load still running, so no callback writes to LiveData after the
        // ViewModel is cleared.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
