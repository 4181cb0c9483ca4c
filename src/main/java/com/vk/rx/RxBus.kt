package com.vk.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * An in-process event bus: published events go to everyone subscribed to [events] at that moment.
 */
class RxBus<T : Any> {
    private val subject = PublishSubject.create<T>().toSerialized()

    /**
     * Hot stream of the events published from now on; earlier events are not replayed.
     */
    val events: Observable<T>
        get() = subject

    fun publishEvent(event: T) {
        subject.onNext(event)
    }

    companion object {
        /**
         * A process-wide bus for events of any type.
         */
        @JvmStatic
        val instance: RxBus<Any> = RxBus()
    }
}
