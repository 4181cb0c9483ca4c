/*
 * Implements AuthAfterPhoneConfirmation by starting the auth activity with the validation data
 * attached as intent extras.
 */
package com.vk.auth.delegates.validatephone

import android.content.Context
import android.content.Intent
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.RegistrationTrackingElement
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.validation.AuthAfterPhoneConfirmation

internal class VkValidatePhoneRouter internal constructor(
    private val context: Context,
    internal val trackingElementSource: (() -> List<RegistrationTrackingElement>?)?
) : AuthAfterPhoneConfirmation {

    override fun openAuthAfterPhoneConfirmation(info: VkValidatePhoneRouterInfo) {
        with(DefaultAuthActivity) {
            // disableEnterPhone is always true here, whatever isServiceApp holds inside info.
            val intent = Intent(context, AuthLibBridge.authActivityClass)
                .putExtra("disableEnterPhone", true)
                .putExtra("validatePhoneData", info)
            // Tracking elements are only added when a source was given and it returns a non-null
            // list.
            trackingElementSource?.invoke()?.let {
                DefaultAuthActivity.addTrackingElements(intent, it)
            }
            context.startActivity(intent)
        }
    }

}
