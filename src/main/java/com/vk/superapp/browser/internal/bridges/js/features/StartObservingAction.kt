/*
 * Handles a start request from the page. It needs a context from the bridge and an available
 * sensor, checks the optional refresh_rate from a JSON string, starts the delegate's stream and
 * replies with result true. Any failure along the way is sent back for startMethod.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.core.extensions.getIntOrNull
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

internal class StartObservingAction(
    private val delegate: JsSensorDelegate<*>,
    private val refreshRate: String?
) : () -> Unit {

    override fun invoke() {
        try {
            val context = delegate.bridge.context ?: throw IllegalStateException("The bridge has no context")
            if (!delegate.availabilityCheck(context)) {
                delegate.bridge.sendEventFailed(
                    delegate.startMethod,
                    VkAppsErrors.Client.UNSUPPORTED_PLATFORM
                )
            } else {
                // A null string gives a null rate. A malformed JSON string throws, and the catch
                // below reports it.
                val refreshRate: Int? = refreshRate?.let { JSONObject(it).getIntOrNull("refresh_rate") }
                // Accepts 20 to 1000 ms inclusive: 20 and 1000 pass, while 19 and 1001 fail with
                // INVALID_PARAMS.
                if (refreshRate != null && (refreshRate < 20 || refreshRate >= 1001)) {
                    delegate.bridge.sendEventFailed(
                        delegate.startMethod,
                        VkAppsErrors.Client.INVALID_PARAMS
                    )
                } else {
                    // If no rate is given, 1000 ms is used, which becomes 1000000 after the
                    // delegate converts it.
                    val rate = refreshRate ?: 1000
                    delegate.startObservingInternal(context, rate)
                    // Success is sent only after the subscription has been made.
                    delegate.bridge.sendEventSuccess(delegate.startMethod, JSONObject().put("result", true))
                }
            }
        } catch (ex: Throwable) {
            // This also catches the missing-context exception above, and reports it as a start
            // failure.
            delegate.bridge.sendEventFailed(delegate.startMethod, ex)
        }
    }
}
