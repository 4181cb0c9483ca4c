/*
 * Opens the ESIA already-bound modal for the given auth state on the router's activity each time
 * the launcher is invoked.
 */
package com.vk.auth.oauth

import com.vk.auth.oauth.ui.EsiaAlreadyBoundModal
import com.vk.superapp.api.states.VkAuthState

internal class EsiaAlreadyBoundLauncher(
    private val authState: VkAuthState,
    private val router: OAuthErrorRouter
) : () -> Unit {

    override fun invoke() {
        val modal = EsiaAlreadyBoundModal(
            authState,
            router.activity,
        )
        modal.open()
    }
}
