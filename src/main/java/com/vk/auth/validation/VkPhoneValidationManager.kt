package com.vk.auth.validation

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Phone validation entry point; a started validation is handed out as a disposable.
 */
class VkPhoneValidationManager {

    /**
     * Holds the subscriptions of one validation; disposing it stops them all.
     */
    class VkPhoneValidationDisposableImpl : Disposable {
        private val disposables = CompositeDisposable()

        override fun dispose() {
            disposables.dispose()
        }

        override fun isDisposed(): Boolean = disposables.isDisposed
    }
}
