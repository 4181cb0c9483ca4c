/*
 * Singleton no-argument function whose invoke does nothing, for places needing an action.
 */
package com.vk.auth.ui.password.askpassword

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
