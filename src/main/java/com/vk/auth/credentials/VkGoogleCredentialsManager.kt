/*
 * Wraps the Google Play services Credentials API for Smart Lock login data. The manager hands out
 * a FragmentLoader and an ActivitySaver. The loader requests a stored password credential and, for
 * resolvable failures, starts the picker or resolution screen from its fragment. The saver only
 * exposes its activity so that ActivitySaverCompleteListener can start a save resolution. When a
 * resolution is started, the credential comes back through the host's activity result, and
 * extractCredentialsFromActivityResult turns that into VkAuthCredentials.
 */
package com.vk.auth.credentials

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.vk.auth.DefaultAuthActivity
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.core.utils.VKCLogger

@Suppress("UNCHECKED_CAST")
internal class VkGoogleCredentialsManager(context: Context) : VkCredentialsManager {

    /**
     * delete only needs a Context, so the application context is kept instead of the caller's
     * context; the loader uses the fragment's activity because resolutions must start from a UI
     * component.
     */
    private val appContext = context.applicationContext

    override fun createLoader(fragment: Fragment): FragmentLoader {
        return FragmentLoader(fragment)
    }

    override fun createSaver(activity: DefaultAuthActivity): ActivitySaver {
        return ActivitySaver(activity)
    }

    override fun delete(credentials: VkAuthCredentials) {
        val credentialsOptions = CredentialsOptions.Builder().build()
        val mCredentialsClient = Credentials.getClient(appContext, credentialsOptions)
        with(credentials) {
            // The stored entry is matched by username as the credential id, and a password is
            // attached only when it is non-null and non-empty. The outcome is only logged, and no
            // callback reports it.
            mCredentialsClient.delete(Credential.Builder(username).apply {
                password?.takeIf { it.isNotEmpty() }?.let { setPassword(it) }
            }.build()).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    VKCLogger.d("Smart lock: credential deleted")
                } else {
                    VKCLogger.e("Smart lock: credential failed to delete", task.exception)
                }
            }
        }
    }

    inner class ActivitySaver(activity: DefaultAuthActivity) : VkCredentialsManager.Saver {
        /**
         * Exposed as a plain Activity so ActivitySaverCompleteListener can call
         * startIntentSenderForResult on it.
         */
        val activity: Activity = activity
    }

    inner class FragmentLoader(fragment: Fragment) : VkCredentialsManager.Loader {
        val fragment = fragment
        override fun showCredentialsSelector(
            requestCode: Int,
            credentialsSelectListener: (VkAuthCredentials) -> Unit,
            failListener: (Throwable) -> Unit
        ) {
            // The suggest event is recorded on every call, before the request is made.
            RegistrationFunnelsTracker.event(SchemeStatSak.TypeRegistrationItem.EventType.SMART_LOCK_USE_SUGGEST)
            val credentialsOptions = CredentialsOptions.Builder().build()
            // requireActivity throws IllegalStateException if the fragment is not attached at call
            // time.
            val credentialsClient = Credentials.getClient(fragment.requireActivity(), credentialsOptions)
            // Shared by both failure paths, so the funnel records a cancel before every
            // failListener call from this method.
            fun cancel(ex: Throwable) {
                RegistrationFunnel.onSmartLockUseCanceled()
                failListener.invoke(ex)
            }
            credentialsClient.request(CredentialRequest.Builder().apply {
                setPasswordLoginSupported(true)
            }.build()).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Both values are asserted non-null on success, so a missing credential throws
                    // inside the completion listener instead of reaching failListener.
                    val credential = task.result!!.credential!!
                    VKCLogger.d("Smart lock: credential load finished with success (${credential.id})")
                    credentialsSelectListener.invoke(VkAuthCredentials(credential.id, credential.password))
                } else {
                    VKCLogger.d("Smart lock: credential load failed (${task.exception})")
                    val ex = task.exception
                    if (ex is ResolvableApiException && ex.statusCode != CommonStatusCodes.SIGN_IN_REQUIRED) {
                        // try to resolve the load request through the exception's resolution
                        try {
                            val resolvable: ResolvableApiException = ex
                            // The result is delivered to the fragment's onActivityResult with the
                            // caller's requestCode; credentialsSelectListener is not called on
                            // this path.
                            fragment.startIntentSenderForResult(resolvable.resolution.intentSender, requestCode, null, 0, 0, 0, null)
                        } catch (ex: Throwable) {
                            cancel(ex)
                        }
                    } else {
                        cancel(ex)
                    }
                }
            }
        }

        override fun extractCredentialsFromActivityResult(data: Intent): VkAuthCredentials? {
            // Returns null when the intent carries no Credential under EXTRA_KEY; the id and
            // password are copied as they are.
            return data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)?.let { credential ->
                VkAuthCredentials(credential.id, credential.password)
            }
        }
    }
}
