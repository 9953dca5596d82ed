/*
 * A shared set of event buses built on RxJava PublishSubject. post pushes a value to the current
 * subscribers and, when late observers are enabled, remembers it. subscribe replays that
 * remembered value to a new subscriber if the bus had no observers before it. The three String
 * buses replay once and then forget the value.
 */
package com.fenlevo.fitjab.util

import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class EventsManager {

    companion object {
        val instance: EventsManager = EventsManager()
    }

    open inner class RxBus<T>(private var lateObservers: Boolean = false, private var oneTimeLastObject : Boolean  = false) {
        private val bus = PublishSubject.create<T>()!!
        private var lastObject : T? = null

        fun post(o: T) {
            bus.onNext(o)
            if (lateObservers) lastObject = o
        }

        // A late subscriber gets the last posted object replayed when nobody else is listening
        @CheckReturnValue
        fun subscribe(onNext: (t: T) -> Unit): Disposable {
            var last = if (lateObservers && !bus.hasObservers()) lastObject else null
            val disposable = bus.subscribe({ onNext(it) }, { e -> System.out.print(e) })
            if (last != null) {
                // Posting after subscribing means only the newcomer receives it. post also stores
                // the value again, which the next line clears for one-time buses.
                post(last)
                if (oneTimeLastObject) lastObject = null
            }
            return disposable
        }
    }

    inner class RxBusEmpty(lateObservers: Boolean = false): RxBus<Unit>(lateObservers) {
        fun post() = super.post(Unit)
    }

    val shouldShowPost = RxBus<String>(true, true)
    val shouldShowLevel = RxBus<String>(true, true)
    val shouldShowProfile = RxBus<String>(true, true)
}
