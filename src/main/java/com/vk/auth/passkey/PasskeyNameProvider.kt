/*
 * Returns the constant "passkey" as the validation-factor-flow value that the presenter's init
 * passes to collectInfo.
 */
package com.vk.auth.passkey

internal object PasskeyNameProvider : () -> String {
    override fun invoke() = "passkey"
}
