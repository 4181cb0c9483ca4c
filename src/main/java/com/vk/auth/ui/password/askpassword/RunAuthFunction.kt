package com.vk.auth.ui.password.askpassword

import io.reactivex.rxjava3.core.Observable

/**
 * Passes any observable to presenter.runAuth; its element type is not checked here.
 */
class RunAuthFunction(private val presenter: VkAskPasswordPresenter) : (Observable<*>) -> Unit {
    override fun invoke(authObservable: Observable<*>) {
        presenter.runAuth(authObservable)
    }
}
