/*
 * Retries a request once on another host when it fails with an unknown host, a reset connection or
 * a TLS handshake error while the network status is Available. Any other failure, or a failed
 * retry, is rethrown.
 */
package com.vk.superapp.api.interceptor

import com.vk.core.utils.newtork.NetworkManager
import com.vk.core.utils.newtork.NetworkStatus
import com.vk.log.L
import com.vk.superapp.api.host.ActualVkHostProvider
import com.vk.superapp.core.utils.WebLogger
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ActualVkHostFallbackInterceptor(
    private val skipFallback: () -> Boolean
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        return try {
            chain.proceed(originalRequest)
        } catch (e: Exception) {
            when {
                // && binds tighter than ||, so a SocketException qualifies only when its message
                // is exactly "Connection reset".
                e is UnknownHostException ||
                    e is SocketException && e.message == "Connection reset" ||
                    e is SSLHandshakeException -> {
                    val network = NetworkManager.statusSubject.value
                    L.d("Current emitter status = ${network?.javaClass?.simpleName}")

                    // If the status is null or anything other than Available, the original error
                    // is rethrown and the host provider is never called.
                    if (network != NetworkStatus.Available) {
                        throw e
                    }
                    // If skipFallback returns true, this branch ends and the original exception is
                    // thrown below.
                    if (!skipFallback()) {
                        try {
                            val newRequest = originalRequest.withHost(ActualVkHostProvider.provide(chain))
                            return chain.proceed(newRequest)
                        } catch (ee: Exception) {
                            WebLogger.d("Error in $originalRequest")
                            throw ee
                        }
                    }
                }
            }

            throw e
        }
    }

    /**
     * Only the host changes. The scheme, path, query and headers are kept.
     */
    private fun Request.withHost(host: String): Request {
        val newUrl = url.newBuilder().host(host).build()

        val newRequest = newBuilder().url(newUrl).build()
        WebLogger.d("Url changed: $url -> ${newRequest.url}")

        return newRequest
    }
}
