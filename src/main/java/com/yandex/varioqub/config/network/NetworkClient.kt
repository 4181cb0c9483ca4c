/*
 * Holds shared network state: one OkHttp client reused for requests, an init flag and the last
 * stored etag.
 */
package com.yandex.varioqub.config.network

import okhttp3.OkHttpClient
import java.util.concurrent.atomic.AtomicBoolean

internal class NetworkClient {
    val httpClient: OkHttpClient = OkHttpClient()
    val isInited: AtomicBoolean = AtomicBoolean(false)
    var etag: String = ""
}
