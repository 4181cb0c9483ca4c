/*
 * A function object that opens the Tinkoff already-bound modal on the router's activity. The modal
 * is built from the router's sign-up router, the Tinkoff modal tag and the matching title string
 * resource.
 */
package com.vk.auth.oauth

import com.vk.auth.oauth.ui.tinkoffAlreadyBoundModalLambda
import info.dombezzabot.client.R

internal class OpenTinkoffAlreadyBoundModal(private val router: OAuthErrorRouter) :
    () -> Unit {

    override fun invoke() {
        com.vk.auth.oauth.ui.AlreadyBoundModal(
            router.signUpRouter,
            "TinkoffVkIDAlreadyBound",
            R.string.vk_auth_id_already_bound_to_another_tinkoff_id_modal_title,
            tinkoffAlreadyBoundModalLambda()
        ).open(router.activity)
    }
}
