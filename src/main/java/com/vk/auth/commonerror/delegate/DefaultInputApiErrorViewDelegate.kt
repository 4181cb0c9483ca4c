package com.vk.auth.commonerror.delegate

import com.vk.auth.commonerror.uierrors.UiErrorData

/**
 * The input delegate the input strategy works with: one optional handler per API error it can show
 * under an input field (code 5 with subcode 1130, codes 15, 100, 104, 106, 1000, 1004, 1110, and the
 * OAuth errors). An error whose handler is null is not handled, so the strategy falls back to an alert.
 */
class DefaultInputApiErrorViewDelegate(
    val subcode1130Handler: Callback? = null,
    val code15Handler: Callback? = null,
    val code100Handler: Callback? = null,
    val code104Handler: Callback? = null,
    val code106Handler: Callback? = null,
    val code1000Handler: Callback? = null,
    val code1004Handler: Callback? = null,
    val code1110Handler: Callback? = null,
    val oauthHandler: Callback? = null,
) : InputApiErrorViewDelegate {

    /** Shows an input error on the screen. */
    fun interface Callback {
        fun run(input: UiErrorData.Input)
    }

    companion object {
        /** Runs [handler] on [input]; false when there is no handler, i.e. the error is not handled. */
        @JvmStatic
        fun handleInput(handler: Callback?, input: UiErrorData.Input): Boolean {
            if (handler == null) return false
            handler.run(input)
            return true
        }
    }
}
