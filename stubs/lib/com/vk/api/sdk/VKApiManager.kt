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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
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

    /**
     * Posts [call] as multipart form data (its arguments, then its file parts read through the
     * content resolver) and gives the JSON answer read by [parser]; a failed attempt is retried
     * [VKHttpPostCall.retryCount] times. An error answer is thrown as VKApiExecutionException.
     */
    fun <T> execute(call: VKHttpPostCall, progressListener: VKApiProgressListener?, parser: VKApiJSONResponseParser<T>): T {
        var attempt = 0
        while (true) {
            try {
                return parser.parse(postMultipart(call))
            } catch (e: java.io.IOException) {
                if (attempt++ >= call.retryCount) throw VKApiException("Upload to ${call.url} failed", e)
            }
        }
    }

    private fun postMultipart(call: VKHttpPostCall): org.json.JSONObject {
        val body = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
        call.args.forEach { (k, v) -> body.addFormDataPart(k, v) }
        call.parts.forEach { (name, part) ->
            when (part) {
                is com.vk.api.sdk.internal.HttpMultipartEntry.File -> {
                    val resolver = config.context.contentResolver
                    val bytes = resolver.openInputStream(part.fileUri)?.use { it.readBytes() }
                        ?: throw java.io.FileNotFoundException(part.fileUri.toString())
                    val type = resolver.getType(part.fileUri) ?: "application/octet-stream"
                    body.addFormDataPart(
                        name,
                        part.fileUri.lastPathSegment ?: name,
                        bytes.toRequestBody(type.toMediaTypeOrNull())
                    )
                }
            }
        }
        var client = executor.config.okHttpClient
        if (call.timeoutMs > 0) {
            client = client.newBuilder().readTimeout(call.timeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS).build()
        }
        val request = okhttp3.Request.Builder().url(call.url).post(body.build()).build()
        val text = client.newCall(request).execute().use { response ->
            response.body?.string() ?: throw VKApiException("Empty response of ${call.url}")
        }
        val json = try {
            org.json.JSONObject(text)
        } catch (e: JSONException) {
            throw VKApiException("Illegal response", e)
        }
        val error = json.optJSONObject("error")
        if (error != null) throw VKApiExecutionException.parse(error, call.url, null)
        return json
    }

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
