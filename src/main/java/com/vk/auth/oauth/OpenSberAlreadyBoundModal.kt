/*
 * A function object that opens the Sber already-bound modal on the router's activity. The modal is
 * built from the router's sign-up router, the Sber modal tag and the Sber title string.
 */
package com.vk.auth.oauth

import com.vk.auth.oauth.ui.sberAlreadyBoundModalLambda
import info.dombezzabot.client.R

internal class OpenSberAlreadyBoundModal(private val router: OAuthErrorRouter) :
    () -> Unit {

    override fun invoke() {
        com.vk.auth.oauth.ui.AlreadyBoundModal(
            router.signUpRouter,
            "SberVkIDAlreadyBound",
            R.string.vk_auth_id_already_bound_to_another_sber_id_modal_title,
            sberAlreadyBoundModalLambda()
        ).open(router.activity)
    }
}
