/*
 * Returns, on each invoke, the client from SuperappApiCore's configured okHttpProvider.
 */
package com.vk.superapp.api.core

import okhttp3.OkHttpClient

internal object HttpClientProvider : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        return SuperappApiCore.apiConfig.okHttpProvider.getClient()
    }
}
