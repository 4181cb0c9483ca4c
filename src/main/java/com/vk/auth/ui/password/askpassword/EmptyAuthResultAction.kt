/*
 * Singleton AuthResult consumer whose invoke ignores the result it receives.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.auth.api.models.AuthResult

object EmptyAuthResultAction : (AuthResult) -> Unit {
    override fun invoke(authResult: AuthResult) {
    }
}
