package com.vk.auth.main

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the auth callbacks the app and the auth screens register, and hands each auth event to
 * every one of them.
 */
object AuthLib {

    private val callbacks = CopyOnWriteArrayList<AuthCallback>()

    /** Registers [callback]; a callback already registered is not added twice. */
    fun addAuthCallback(callback: AuthCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun removeAuthCallback(callback: AuthCallback) {
        callbacks.remove(callback)
    }

    /**
     * Runs [action] on every registered callback, in registration order. A callback may remove
     * itself from inside [action]: the walk goes over a snapshot of the list.
     */
    fun forEachCallback(action: (AuthCallback) -> Unit) {
        for (callback in callbacks) {
            action(callback)
        }
    }
}
