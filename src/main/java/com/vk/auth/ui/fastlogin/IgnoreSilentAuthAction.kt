/*
 * A no-op callback with no arguments; invoking it does nothing.
 */
package com.vk.auth.ui.fastlogin

class IgnoreSilentAuthAction(val handler: VkSilentAuthHandler) : Function0<Unit> {

    override fun invoke() {
        // Nothing to do
    }
}
