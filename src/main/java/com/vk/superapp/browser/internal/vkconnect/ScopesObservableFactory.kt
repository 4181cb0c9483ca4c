/*
 * Builds an observable that emits the app's connect permission scopes once, or an empty list when
 * they are null, and both subscribes and observes on the Android main thread.
 */
package com.vk.superapp.browser.internal.vkconnect

import com.vk.superapp.api.dto.app.AppPermissions
import com.vk.superapp.api.dto.auth.VkAuthAppScope

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

internal class ScopesObservableFactory(private val permissions: AppPermissions) :
    () -> Observable<List<VkAuthAppScope>> {
    override fun invoke(): Observable<List<VkAuthAppScope>> =
        Observable.just(permissions.vkConnectPermissions ?: listOf())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
}
