/*
 * Runs two one-second RxJava timers and publishes their ticks through LiveData for the countdown
 * screen. countDownSequence counts down from a given number of seconds and then raises
 * isCountDownFinished, while intervalSequence counts up from zero with no end of its own. Both
 * timers share the stopped flag, so stopTimer halts whichever is running, and starting either
 * timer clears the flag. Each start disposes the previous subscription of its own kind, and
 * onCleared disposes both.
 */
package com.fenlevo.fitjab.ui.countdownPreview

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class CountdownViewModel : ViewModel() {
    val countDownNumber = MutableLiveData<Long>()
    private var countDownSequenceDisposable: Disposable? = null

    val isCountDownFinished = MutableLiveData<Boolean>(false)

    val countNumber = MutableLiveData<Long>()
    private var intervalSequenceDisposable: Disposable? = null
    val error = MutableLiveData<String>()
    private val stopped = AtomicBoolean()

    fun countDownSequence(time: Long) {
        // Clears any earlier stopTimer call, which would otherwise end the new sequence on its
        // first tick.
        stopped.set(false)
        isCountDownFinished.value = false
        countDownSequenceDisposable?.dispose()

        // With time = 3, interval emits 0, 1, 2, 3; takeWhile passes 0, 1, 2, which map to 3, 2,
        // 1, and then onComplete posts 0. With time <= 0, the first tick fails and the sequence
        // completes at once.
        countDownSequenceDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .takeWhile { aLong -> aLong < time }
            .takeWhile { !stopped.get() }
            .map { aLong -> time - aLong }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onNext(aLong: Long) {
                    countDownNumber.value = aLong
                    Log.d("Countdown", "$aLong")
                }

                override fun onError(e: Throwable) {
                    error.value = e.localizedMessage
                }

                // Runs both on a natural end and after stopTimer, so either way the screen sees
                // finished = true and 0.
                override fun onComplete() {
                    isCountDownFinished.value = true
                    countDownNumber.value = 0L
                }
            })
    }

    fun intervalSequence() {
        stopped.set(false)
        // counter is local to each call, so every restart begins at 0; the post-increment makes
        // the first emitted value 0.
        var counter = 0L
        intervalSequenceDisposable?.dispose()
        intervalSequenceDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .takeWhile { !stopped.get() }
            .map { counter++ }
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onNext(aLong: Long) {
                    countNumber.value = aLong
                }

                override fun onError(e: Throwable) {
                    error.value = e.localizedMessage
                }

                // Reached only through stopTimer, since the interval itself never ends.
                override fun onComplete() {
                    countNumber.value = 0L
                }
            })
    }

    fun stopTimer() {
        stopped.set(true)
    }

    /**
     * stopTimer only ends the streams on their next tick; disposing here releases both
     * subscriptions immediately.
     */
    override fun onCleared() {
        super.onCleared()
        countDownSequenceDisposable?.dispose()
        countDownSequenceDisposable =null
        intervalSequenceDisposable?.dispose()
        intervalSequenceDisposable =null

    }
}
