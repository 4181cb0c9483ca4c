/*
 * Runs one of two error-flow actions chosen by classId. Id 0 opens the ESIA account-not-confirmed
 * modal through the router payload. Any other id pushes Unit into a BehaviorSubject payload.
 */
package com.vk.auth.oauth

import com.vk.auth.oauth.ui.EsiaAccountNotConfirmedModal
import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class OAuthErrorAction(
    private val payload: Any,
    private val classId: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (classId) {
            0 -> {
                val router = payload as OAuthErrorRouter
                EsiaAccountNotConfirmedModal(router.signUpRouter).open(router.activity)
                Unit
            }
            else -> {
                // The generic type is erased, so the cast only checks that the payload is a
                // BehaviorSubject; a wrong element type is not caught here.
                @Suppress("UNCHECKED_CAST")
                (payload as BehaviorSubject<Unit>).onNext(Unit)
                Unit
            }
        }
    }
}
