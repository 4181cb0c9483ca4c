package com.vk.auth.main

import io.reactivex.rxjava3.core.Observable

/**
 * Runs an auth request built by a sign-up step, so the screen that owns the delegate shows the
 * progress and handles the result and errors.
 */
interface VkAuthActionsDelegate {

    fun runAuth(authObservable: Observable<*>)
}
