/*
 * A single function object whose behaviour depends on an integer id. With id 0 it treats the
 * payload as an OAuthErrorRouter and opens the Yandex already-bound modal on that router's
 * activity. With any other id it fetches the superapp UI router and casts the payload to zze.
 */
package com.vk.auth.oauth

import com.google.android.play.core.review.zze
import com.vk.auth.oauth.ui.AlreadyBoundModal
import com.vk.auth.oauth.ui.yandexAlreadyBoundModalLambda
import info.dombezzabot.client.R
import superapp.SuperappBridgeRegistry

internal class OAuthUiLambda(
    private val payload: Any,
    private val classId: Int
) : () -> Unit {

    // classId 0 opens the Yandex "already bound" modal; any other id touches the superapp UI router
    override fun invoke() {
        when (classId) {
            0 -> {
                // A payload of any other type passed with id 0 makes this cast throw
                // ClassCastException before any modal is built.
                val payload = payload as OAuthErrorRouter
                AlreadyBoundModal(
                    payload.signUpRouter,
                    "YandexVkIDAlreadyBound",
                    R.string.vk_auth_id_already_bound_to_another_yandex_id_modal_title,
                    yandexAlreadyBoundModalLambda()
                ).open(payload.activity)
            }

            else -> {
                SuperappBridgeRegistry.getSuperappUiRouter()
                val payload = payload as zze
            }
        }
    }
}
