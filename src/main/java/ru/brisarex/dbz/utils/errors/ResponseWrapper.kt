/*
 * Models an API call's outcome as either a Success holding the value or one of four Error kinds,
 * each with a message: the server error's own text, fixed texts for connection and authorization
 * failures, or a throwable's message with its class name as fallback.
 */
package ru.brisarex.dbz.utils.errors

import ru.brisarex.dbz.network.errors.ApiError

sealed class ResponseWrapper<out T> {
    data class Success<T>(val value: T) : ResponseWrapper<T>()
    sealed class Error : ResponseWrapper<Nothing>() {
        open val message = "Unknown error"

        data class ServerError(val apiError: ApiError) : Error() {
            override val message: String
                get() = apiError.message
        }

        object ConnectionError : Error() {
            override val message: String
                get() = "Connection error"
        }

        object UnauthorizedError : Error() {
            override val message: String
                get() = "Unauthorized"
        }

        data class GenericError(val throwable: Throwable) : Error() {
            override val message: String
                get() = throwable.message ?: "Generic error: ${throwable::class.java.name}"
        }
    }
}
