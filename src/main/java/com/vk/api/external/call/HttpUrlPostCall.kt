package com.vk.api.external.call

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Defaults are zero timeout, zero retries, no custom headers and an empty request body.
 */
data class HttpUrlPostCall(
        val url: String,
        val timeoutMs: Long = 0,
        val retryCountOnBackendError: Int = 0,
        // The default empty body is created once and handed out by the provider
        val requestBodyProvider: () -> RequestBody = "".toRequestBody().let { body -> { body } },
        val customHeaders: List<CustomHeader> = listOf(),
)
