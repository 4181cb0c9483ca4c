/*
 * Runs one of two actions chosen by classId: id 0 opens the Google already-bound modal and returns
 * Unit, and any other id returns a RectF built from a Rect payload.
 */
package com.vk.auth.oauth

import android.graphics.Rect
import android.graphics.RectF
import com.vk.auth.oauth.ui.googleAlreadyBoundModal

internal class GoogleAlreadyBoundAction(
    private val payload: Any,
    private val classId: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (classId) {
            0 -> {
                // The payload is cast without a type check, so a payload of another type throws
                // ClassCastException here.
                val router = payload as OAuthErrorRouter
                googleAlreadyBoundModal(router.signUpRouter).open(router.activity)
                Unit
            }
            else -> RectF(payload as Rect)
        }
    }
}
