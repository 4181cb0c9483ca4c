// Stand-in for VK's Android SDK (com.vk.api.sdk, not served in the version the code calls): written from its callers.
package com.vk.api.sdk

import com.vk.api.sdk.chain.ChainArgs
import com.vk.api.sdk.chain.ChainCall
import com.vk.api.sdk.chain.ErrorRetryChainCall
import com.vk.api.sdk.chain.MethodChainCall
import com.vk.api.sdk.chain.ValidationHandlerChainCall
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.okhttp.OkHttpExecutor
import com.vk.api.sdk.okhttp.OkHttpExecutorConfig
import com.vk.api.sdk.okhttp.OkHttpMethodCall
import org.json.JSONException
import java.util.concurrent.locks.ReentrantLock

/**
 * Runs VK API calls: builds each call's chain (the call, validation handling, retries) and
 * executes it with the current credentials.
 */
open class VKApiManager(val config: VKApiConfig) {

    private val defaultExecutor by lazy { OkHttpExecutor(OkHttpExecutorConfig(config)) }

    open val executor: OkHttpExecutor
        get() = defaultExecutor

    /** Validation requests (captcha, confirmation) are handled one at a time under this lock. */
    val validationLock = Any()

    /** Answers a captcha/validation error into the chain args; false when it can't. */
    @Volatile
    var validationHandler: ((VKApiExecutionException, ChainArgs) -> Boolean)? = null

    val accessTokenRefreshActionInternal = AccessTokenRefreshAction()

    val anonymousTokenGetterBarrier = AnonymousTokenGetterBarrier()

    fun setCredentials(credentials: List<VKApiCredentials>) {
        executor.credentials = credentials
    }

    fun <T> execute(call: VKMethodCall, parser: VKApiJSONResponseParser<T>?): T =
        executeWithExceptionAdjust(wrapCall(call, createMethodChainCall(call, parser)))

    open fun <T> createMethodChainCall(call: VKMethodCall, parser: VKApiJSONResponseParser<T>?): ChainCall<T> =
        MethodChainCall(this, executor, OkHttpMethodCall.Builder().from(call), config.deviceId.value, config.lang, parser)

    /** Wraps the call in validation handling (unless skipped) and in retries (if any). */
    open fun <T> wrapCall(call: VKMethodCall, chainCall: ChainCall<T>): ChainCall<T> {
        var wrapped = chainCall
        if (!call.skipValidation) wrapped = ValidationHandlerChainCall(this, call.retryCount, wrapped, validationLock)
        if (call.retryCount > 0) wrapped = ErrorRetryChainCall(call.retryCount, this, wrapped)
        return wrapped
    }

    /**
     * Refreshes the access token before a call when asked to ([forceRefresh]), through [refresher];
     * one refresh at a time.
     */
    class AccessTokenRefreshAction {
        @Volatile
        var forceRefresh: Boolean = false

        @Volatile
        var refresher: (() -> Unit)? = null

        fun <T> refresh(chainCall: ChainCall<T>, args: ChainArgs): T {
            synchronized(this) {
                if (forceRefresh) {
                    refresher?.invoke()
                    forceRefresh = false
                }
            }
            return chainCall.call(args)
        }
    }

    /** Lets one thread at a time fetch a new anonymous token; the others wait for it. */
    class AnonymousTokenGetterBarrier {
        val lock = ReentrantLock()
    }

    companion object {
        /** Runs the chain; an answer that is not valid JSON comes out as a VKApiException. */
        @JvmStatic
        fun <T> executeWithExceptionAdjust(chainCall: ChainCall<T>): T = try {
            chainCall.call(ChainArgs())
        } catch (e: JSONException) {
            throw VKApiException("Illegal response", e)
        }
    }
}
