package com.vk.auth.ui.fastlogin

import com.vk.auth.api.models.AuthResult

/**
 * Consumer that takes the auth result and has no effect.
 */
class IgnoreAuthResultAction(val handler: VkSilentAuthHandler) : Function1<AuthResult, Unit> {

    override fun invoke(authResult: AuthResult) {
        // The result is not used here
    }
}
