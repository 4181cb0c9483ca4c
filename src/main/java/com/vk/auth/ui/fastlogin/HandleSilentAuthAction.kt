/*
 * Forwards an observable of auth results to VkSilentAuthHandler.handle, together with the silent
 * auth info, meta info and composite disposable bound at construction. This lets a one-argument
 * callback reach the handler.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.silentauth.SilentAuthInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class HandleSilentAuthAction(
    val handler: VkSilentAuthHandler,
    val info: SilentAuthInfo,
    val metaInfo: VkAuthMetaInfo,
    val disposable: CompositeDisposable
) : Function1<Observable<AuthResult>, Unit> {

    override fun invoke(observable: Observable<AuthResult>) {
        handler.handle(info, observable, metaInfo, disposable)
    }
}
