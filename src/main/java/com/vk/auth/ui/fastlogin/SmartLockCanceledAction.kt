/*
 * Records closing of the Smart Lock credential picker as a funnel event and an info log.
 */
package com.vk.auth.ui.fastlogin

import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.core.utils.VKCLogger

internal object SmartLockCanceledAction : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnel.onSmartLockUseCanceled()
        VKCLogger.i("[FastLoginPresenter] Credential selection has been closed")
    }
}
