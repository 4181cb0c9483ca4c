/*
 * Builds and layers the chain calls that run API methods for this manager. One
 * AnonymousOkHttpExecutor is created lazily from the config; it serves as the exposed executor and
 * is also passed into each SuperMethodChainCall. wrapCall adds an AnonymousTokenChainCall around
 * the base wrapping for anonymous calls that do not skip validation. The execute extension wraps a
 * chain for an HttpUrlPostCall from inner to outer: error retry, validation handling, token
 * refresh, then internal error handling with rate-limit backoff.
 */
package com.vk.api.external

import com.vk.api.external.chain.AnonymousTokenChainCall
import com.vk.api.external.okhttp.AnonymousOkHttpMethodCall
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKApiJSONResponseParser
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKMethodCall
import com.vk.api.sdk.chain.ChainCall
import com.vk.api.sdk.chain.ErrorRetryChainCall
import com.vk.api.sdk.chain.InternalErrorChainCall
import com.vk.api.sdk.chain.ValidationHandlerChainCall
import com.vk.api.sdk.okhttp.OkHttpExecutor
import com.vk.api.sdk.okhttp.OkHttpExecutorConfig
import com.vk.api.sdk.utils.TokenExponentialBackoff
import com.vk.api.external.call.HttpUrlPostCall
import com.vk.api.external.chain.AccessTokenRefreshChainCall

/**
 * API manager that executes method calls through an anonymous OkHttp executor.
 */
class ExternalApiManager(config: VKApiConfig) : VKApiManager(config) {

    /**
     * The executor is built on first use, and the executor property and createMethodChainCall
     * share this one instance.
     */
    private val executorLazy = lazy {
        AnonymousOkHttpExecutor(
            OkHttpExecutorConfig(
                config
            )
        )
    }

    override val executor: OkHttpExecutor
        get() = executorLazy.value

    override fun <T> createMethodChainCall(
        call: VKMethodCall,
        parser: VKApiJSONResponseParser<T>?
    ): ChainCall<T> {
        val okHttpExecutor = executorLazy.value
        val methodCall = AnonymousOkHttpMethodCall.Builder()
        // Copies the method call's data into the anonymous builder, which SuperMethodChainCall
        // later edits to set token or client arguments.
        methodCall.from(call)
        return SuperMethodChainCall<T>(
            this,
            okHttpExecutor,
            methodCall,
            config.deviceId.value,
            config.lang,
            parser
        )
    }

    override fun <T> wrapCall(call: VKMethodCall, chainCall: ChainCall<T>): ChainCall<T> {
        var slaveCall = super.wrapCall(call, chainCall)
        // This is added last, so the anonymous token step runs outside every wrapper added by the
        // base class.
        if (call.isAnonymous && !call.skipValidation) {
            slaveCall =
                AnonymousTokenChainCall(call.retryCount, this, slaveCall)
        }
        return slaveCall
    }
}

/**
 * Executes the call wrapped in retry, validation, optional token refresh and internal error chain calls.
 */
fun <T> VKApiManager.execute(
    call: HttpUrlPostCall,
    chainCall: ChainCall<T>,
    refreshAccessToken: Boolean
): T {
    var slaveChainCall = chainCall
    var retryCount = call.retryCountOnBackendError

    // A retry count of zero skips both the retry wrapper and the validation wrapper.
    if (retryCount != 0) {
        slaveChainCall = ErrorRetryChainCall(retryCount, this, slaveChainCall)
    }

    if (retryCount != 0) {
        slaveChainCall = ValidationHandlerChainCall(
            this,
            retryCount,
            slaveChainCall,
            validationLock
        )
    }

    if (refreshAccessToken) {
        // Token refresh gets at least one retry, so a count of 0 becomes 1 while a count of 3
        // stays 3.
        if (retryCount < 1) {
            retryCount = 1
        }
        slaveChainCall =
            AccessTokenRefreshChainCall(retryCount, this, slaveChainCall)
    }

    val store =
        TokenExponentialBackoff.TokenPrefStore(config.context)
    val tokenExponentialBackoff = TokenExponentialBackoff(
        store,
        config.minRateLimitBackoffTimeoutMs,
        config.maxRateLimitBackoffTimeoutMs
    )

    // This is the outermost wrapper, and its backoff is held in a preference store built from the
    // config context and bounded by the config's minimum and maximum timeouts.
    slaveChainCall =
        InternalErrorChainCall(this, call.url, tokenExponentialBackoff, slaveChainCall)

    return VKApiManager.executeWithExceptionAdjust(slaveChainCall)
}
