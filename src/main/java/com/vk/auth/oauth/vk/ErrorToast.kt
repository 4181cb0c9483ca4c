/*
 * Wraps showing an authentication error as a no-argument function that, when invoked, shows a
 * short toast with the detailed message for the stored throwable.
 */
package com.vk.auth.oauth.vk

import android.app.Activity
import android.widget.Toast
import com.vk.auth.utils.VkAuthErrorsUtils

class ErrorToast(
    private val activity: Activity,
    private val error: Throwable
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(
            activity,
            VkAuthErrorsUtils.getDetailedError(activity, error, false).message,
            Toast.LENGTH_SHORT
        ).show()
    }
}
