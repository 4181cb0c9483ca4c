/*
 * Extends the silent-auth info provider contract with a readable list of cached users, a
 * background refresh that takes a timeout, an executor and an optional callback, and a reset of
 * that cache.
 */
package com.vk.silentauth.client

import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.core.SuperappApiCore
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

interface CachedSilentAuthInfoProvider : SilentAuthInfoProvider {

    val cachedUsers: List<SilentAuthInfo>?

    fun updateCache(
        timeout: Long = TimeUnit.MINUTES.toMillis(2),
        executor: Executor = SuperappApiCore.executorProvider
            .newSingleThreadExecutor("SAK_silent_auth_info_update_cache"),
        callback: ((Boolean) -> Unit)?,
    ): Disposable

    fun clearCache()
}
