package com.yandex.varioqub.config.network

/**
 * Sealed, so a when over it is exhaustive without an else branch.
 */
internal sealed class UaasResponse {
    // cache data, no need to actulalize data
    object Cache : UaasResponse()
    // success response
    class Success(val body: ByteArray) : UaasResponse()
    // unsuccess response
    class NetworkError(val networkCode: Int) : UaasResponse()
    // exception
    class InternalError(val exception: Throwable) : UaasResponse()
}
