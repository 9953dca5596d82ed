/*
 * Runs RxJava sources on the io scheduler and delivers their results on the Android main thread
 * through optional callbacks. A helper adds the returned Disposable to a CompositeDisposable, so
 * clearing that container cancels the work.
 */
package com.fenlevo.fitjab.extensions

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.annotations.SchedulerSupport
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * An error consumer is always passed, so when onError is null failures are dropped instead of
 * reaching RxJava's global error handler.
 */
@CheckReturnValue
@SchedulerSupport(SchedulerSupport.NONE)
fun <T : Any> Single<T>.subscribeOnMain(onNext: ((T) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null): Disposable {
    return this
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    Consumer<T> { onNext?.invoke(it) },
                    Consumer<Throwable> { e -> onError?.invoke(e) }
            )
}

/**
 * onComplete takes Unit only because it is typed as a one-argument function.
 */
@CheckReturnValue
@SchedulerSupport(SchedulerSupport.NONE)
fun <T : Any> Observable<T>.subscribeOnMain(onNext: ((T) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null, onComplete: ((Unit) -> Unit)? = null): Disposable {
    return this
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    Consumer<T> { onNext?.invoke(it) },
                    Consumer<Throwable> { e -> onError?.invoke(e) },
                    io.reactivex.functions.Action { onComplete?.invoke(Unit) }
            )
}

/**
 * onNext runs once, when the Completable completes.
 */
@CheckReturnValue
@SchedulerSupport(SchedulerSupport.NONE)
fun Completable.subscribeOnMain(onNext: (() -> Unit)? = null, onError: ((Throwable) -> Unit)? = null): Disposable {
    return this
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    io.reactivex.functions.Action { onNext?.invoke() },
                    Consumer<Throwable> { e -> onError?.invoke(e) }
            )
}

/**
 * Disposing or clearing the composite later disposes this subscription too.
 */
fun Disposable.disposedBy(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}
