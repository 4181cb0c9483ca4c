/*
 * Finishes the auth activity once a credential-saving prompt is confirmed or declined. Both
 * callbacks report a funnel event and then call notifyActivity, which notifies the activity's
 * processing callback and clears this delegate's stored state.
 */
package com.vk.auth

import com.vk.auth.api.models.AuthResult
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.main.SignUpData
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.core.utils.VKCLogger

internal class CredentialsActivitySaverDelegate(
    private val activity: DefaultAuthActivity
) {

    companion object {
        /**
         * The flag lives in the companion object, so every delegate instance shares it.
         * notifyActivity resets it to false.
         */
        var isInProgress: Boolean = false
    }

    private var saver: VkCredentialsManager.Saver? = null
    private var authResult: AuthResult? = null
    private var signUpData: SignUpData? = null
    private var startTime = 0L

    /**
     * The activity is finished only when an auth result is held. The state is reset afterwards
     * either way, so a second call only notifies the callback.
     */
    private fun notifyActivity() {
        activity.authProcessingCallback?.onComplete()
        if (authResult != null) {
            activity.finish()
        }
        isInProgress = false
        authResult = null
        startTime = 0L
        signUpData = null
    }

    class SmartLockSavedCallback(
        private val delegate: CredentialsActivitySaverDelegate
    ) : kotlin.Function0<Unit> {

        override fun invoke() {
            RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.SMART_LOCK_SAVING_CONFIRMED)
            delegate.notifyActivity()
        }
    }

    class SmartLockErrorCallback(
        private val delegate: CredentialsActivitySaverDelegate
    ) : Function1<Throwable, Unit> {

        override fun invoke(e: Throwable) {
            RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.SMART_LOCK_SAVING_DECLINED)
            // A declined save still completes the flow, so the error is only logged.
            VKCLogger.e(e)
            delegate.notifyActivity()
        }
    }
}
