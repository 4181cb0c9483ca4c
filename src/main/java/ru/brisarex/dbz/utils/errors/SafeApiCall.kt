package ru.brisarex.dbz.utils.errors

import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

import ru.brisarex.dbz.network.errors.ApiError

import timber.log.Timber

/**
 * Runs the call and turns every thrown value into an Error. Only cancellation escapes to the caller.
 */
suspend fun <T> safeApiCall(call: suspend () -> T): ResponseWrapper<T> {
    return try {
        ResponseWrapper.Success(call())
    } catch (e: Throwable) {
        when (e) {
            is CancellationException -> throw e
            is ApiError.Unauthorized -> ResponseWrapper.Error.UnauthorizedError
            is ApiError -> ResponseWrapper.Error.ServerError(e)
            is UnknownHostException -> ResponseWrapper.Error.ConnectionError
            else -> {
                // Only unclassified failures are logged.
                Timber.e(e)
                ResponseWrapper.Error.GenericError(e)
            }
        }
    }
}
