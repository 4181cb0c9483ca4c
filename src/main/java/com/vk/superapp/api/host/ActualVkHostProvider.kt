/*
 * Holds the current and previous API host and rewrites request hosts from the old one to the new
 * one. init must run before provide, because all three properties are lateinit. provide is
 * synchronized, so a single refresh from the domain file updates both hosts and calls the listener
 * as one step.
 */
package com.vk.superapp.api.host

import com.vk.superapp.core.utils.WebLogger
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request

internal object ActualVkHostProvider {

    private const val GET_HOST_URL = "https://api-host.example/domain.txt"

    @Volatile
    lateinit var oldVkHost: String

    @Volatile
    lateinit var actualVkHost: String

    lateinit var updateHostListener: (String) -> Unit

    @JvmStatic
    fun init(actualVkHost: String, onVkHostChanged: (String) -> Unit) {
        this.actualVkHost = actualVkHost
        this.oldVkHost = actualVkHost
        this.updateHostListener = onVkHostChanged
    }

    @Synchronized
    fun provide(chain: Interceptor.Chain): String {
        val host = chain.request().url.host

        // This is a substring match. A host that still holds the saved actual host triggers a
        // fresh lookup. For example, with actual "a.com", if the file returns "b.com\n", old
        // becomes "a.com" and actual becomes "b.com", so "api.a.com" is returned as "api.b.com".
        if (host.contains(actualVkHost)) {
            val getRequest = Request.Builder()
                .url(GET_HOST_URL)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .get()
                .build()

            val getResponse = chain.proceed(getRequest)
            // On a failed lookup the body is closed and both hosts stay unchanged.
            if (!getResponse.isSuccessful) {
                getResponse.close()
                WebLogger.d("Use saved actual host: $actualVkHost")
                return host.replace(oldVkHost, actualVkHost)
            }
            val actualHost = getResponse.body!!.string().removeSuffix("\n")

            oldVkHost = actualVkHost
            actualVkHost = actualHost

            updateHostListener(actualHost)

            WebLogger.d("Load actual host: $actualVkHost")
        } else {
            WebLogger.d("Use saved actual host: $actualVkHost")
        }

        return host.replace(oldVkHost, actualVkHost)
    }
}
