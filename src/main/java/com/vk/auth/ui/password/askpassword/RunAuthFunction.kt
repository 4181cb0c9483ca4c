package com.vk.auth.ui.password.askpassword

import com.vk.auth.api.models.AuthResult
import io.reactivex.rxjava3.core.Observable

/**
 * Passes any observable to presenter.subscribeAuth as one of AuthResult; its element type is not
 * checked here.
 */
internal class RunAuthFunction(private val presenter: VkAskPasswordPresenter) : (Observable<*>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(authObservable: Observable<*>) {
        presenter.subscribeAuth(authObservable as Observable<AuthResult>)
    }
}
