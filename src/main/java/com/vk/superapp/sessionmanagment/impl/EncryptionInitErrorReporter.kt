/*
 * Callback for encryption setup failures: it logs the exception, then sends the partStackTrace
 * result to the stat interactor under "encryption_init_error".
 */
package com.vk.superapp.sessionmanagment.impl

import com.google.firebase.partStackTrace
import com.vk.log.L

internal class EncryptionInitErrorReporter(private val statInteractor: SessionStatInteractorImpl) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        L.e(e)
        statInteractor.sendError(
            mapOf(
                "encryption_init_error" to partStackTrace(e)
            )
        )
    }
}
