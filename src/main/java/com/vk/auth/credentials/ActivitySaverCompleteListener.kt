/*
 * Reports the outcome of a Google Smart Lock credential save task to the caller's callbacks. A
 * successful task fires the saved callback. A resolvable failure other than SIGN_IN_REQUIRED
 * launches the resolution screen from the saver's activity. Any other failure passes the task's
 * exception to the error callback.
 */
package com.vk.auth.credentials

import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.vk.auth.CredentialsActivitySaverDelegate.SmartLockErrorCallback
import com.vk.auth.CredentialsActivitySaverDelegate.SmartLockSavedCallback
import com.vk.superapp.core.utils.VKCLogger

internal class ActivitySaverCompleteListener(
    private val successListener: SmartLockSavedCallback,
    private val manager: VkGoogleCredentialsManager,
    private val failListener: SmartLockErrorCallback,
    private val activitySaver: VkGoogleCredentialsManager.ActivitySaver
) : OnCompleteListener<Void> {

    private val requestCode = 13573 // request code for the resolution result

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            VKCLogger.d("Smart lock: credential save finished with success")
            successListener.invoke()
        } else {
            val ex = task.exception
            // SIGN_IN_REQUIRED is excluded from resolution, so that status goes straight to
            // failListener together with every non-resolvable error.
            if (ex is ResolvableApiException && ex.statusCode != CommonStatusCodes.SIGN_IN_REQUIRED) {
                // try to resolve the save request
                try {
                    // The resolution's result is delivered to the activity with this requestCode,
                    // not to this listener, so neither callback fires here unless launching
                    // throws.
                    activitySaver.activity.startIntentSenderForResult(ex.resolution.intentSender, requestCode, null, 0, 0, 0, null)
                } catch (ex: Throwable) {
                    failListener.invoke(ex)
                }
            } else {
                failListener.invoke(ex)
            }
        }
    }
}
