/*
 * Wraps another provider with one in-memory user list. updateCache asks the delegate on the given
 * executor, stores the result and tells the callback on the main thread whether any users came
 * back. Lookups return the stored list when there is one and otherwise call the delegate live.
 * clearCache brings back that live path. Cancel, hash, version and app-id calls pass straight to
 * the delegate.
 */
package com.vk.silentauth.client

import android.os.Handler
import android.os.Looper
import com.vk.silentauth.SilentAuthInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executor

internal class VkOneTimeCacheSilentAuthInfoProvider(
    private val delegate: SilentAuthInfoProvider
) : CachedSilentAuthInfoProvider {

    init {
        Handler(Looper.getMainLooper())
    }

    /**
     * Volatile because it is written on the update executor and read from other threads.
     */
    @Volatile
    private var usersCache: List<SilentAuthInfo>? = null

    override val defaultTimeout: Long
        get() = delegate.defaultTimeout

    override val servicesProvider: VkSilentAuthServicesProvider
        get() = delegate.servicesProvider

    override val cachedUsers: List<SilentAuthInfo>?
        get() = usersCache

    override fun updateCache(
        timeout: Long,
        executor: Executor,
        callback: ((Boolean) -> Unit)?
    ): Disposable {
        return Observable.fromCallable<Boolean> {
            // A throwing delegate call becomes null. The cache is then reset and the callback gets
            // false, instead of the stream failing.
            val silentAuthInfos = kotlin.runCatching {
                delegate.getSilentAuthInfos(timeout)
            }.getOrNull()
            usersCache = silentAuthInfos
            // Success needs a non-empty list. An empty list is still stored, and later lookups
            // return it without asking the delegate, because only null falls through.
            !silentAuthInfos.isNullOrEmpty()
        }
            .subscribeOn(Schedulers.from(executor))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isSuccess ->
                callback?.invoke(isSuccess)
            }
    }

    override fun clearCache() {
        usersCache = null
    }

    override fun canUsersExist(): Boolean {
        //TODO сделать более правильное поведение isNullOrEmpty не значит, что пользователей нет
        return usersCache.isNullOrEmpty() || true
    }

    override fun getSilentAuthInfos(timeout: Long): List<SilentAuthInfo> {
        return usersCache ?: delegate.getSilentAuthInfos(timeout)
    }

    override fun onCancelSilentAuth() {
        return delegate.onCancelSilentAuth()
    }

    override fun sendExtendedHash(extendAccessTokenDataItems: List<VkExtendAccessTokenData>) {
        return delegate.sendExtendedHash(extendAccessTokenDataItems)
    }

    override fun setApiVersion(apiVersion: String) {
        return delegate.setApiVersion(apiVersion)
    }

    override fun setAppId(appId: Int) {
        return delegate.setAppId(appId)
    }
}
