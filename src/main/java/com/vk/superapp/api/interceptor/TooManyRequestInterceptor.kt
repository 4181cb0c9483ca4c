/*
 * Rate-limits API calls. Before each request recognized as an API call, the backoff's
 * waitBeforeCall is given RateLimit's maxCalls and periodMs. Other requests pass straight through.
 */
package com.vk.superapp.api.interceptor

import com.vk.api.sdk.utils.tmr.TooManyRequestBackoffGlobal
import com.vk.api.sdk.utils.tmr.TooManyRequestLimitBackoff
import com.vk.core.extensions.RequestTag
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Интерсептор, ограничивающий частоту запросов к API
 */
class TooManyRequestInterceptor(val rateLimit: RateLimit) : Interceptor {

    /**
     * Every instance uses the same TooManyRequestBackoffGlobal value, so all of them share one
     * limit.
     */
    private val backoff: TooManyRequestLimitBackoff = TooManyRequestBackoffGlobal

    class RateLimit {
        val maxCalls: Int
        val periodMs: Long

        init {
            // With 4 calls per second, the gap is 1000 / 4 = 250 ms, which is not under 150, so
            // the limit is 4 calls per 1000 ms.
            val callsPerSecond = 4
            // При слишком малом интервале между вызовами лимит считается за 3 секунды
            if (1000L / callsPerSecond < 150L) {
                maxCalls = 20
                periodMs = 3000L
            } else {
                maxCalls = callsPerSecond
                periodMs = 1000L
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val tag = request.tag(RequestTag.ApiRequest::class.java)
        // A request counts as an API call if it carries the ApiRequest tag or if its first path
        // segment is "method", as in /method/users.get.
        val isApiRequest = tag != null || request.url.pathSegments.getOrNull(0) == "method"

        if (isApiRequest) {
            with(rateLimit) {
                backoff.waitBeforeCall(maxCalls, periodMs)
            }
        }

        return chain.proceed(request)
    }
}
