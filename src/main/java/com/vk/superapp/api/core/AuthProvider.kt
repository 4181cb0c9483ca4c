package com.vk.superapp.api.core

/**
 * Supplies the authorisation that persistent web requests are sent with. [EMPTY] supplies none.
 */
interface AuthProvider {
    companion object {
        @JvmField
        val EMPTY: AuthProvider = object : AuthProvider {}
    }
}
