package com.vk.auth.ui.fastlogin

import io.reactivex.rxjava3.core.Observable

/**
 * Takes the observable without subscribing to it.
 */
object IgnoreObservableAction : Function1<Observable<*>, Unit> {

    override fun invoke(observable: Observable<*>) {
        // The observable is not used here
    }
}
