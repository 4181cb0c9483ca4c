/*
 * Wraps each error it receives in a Failed result and passes that result to the callback.
 */
package com.vk.auth.oauth.ui.matching

internal class OnEmailMatchingError(private val onResult: (EmailMatching.ModalResult) -> Unit) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onResult(EmailMatching.ModalResult.Failed(error))
    }
}
