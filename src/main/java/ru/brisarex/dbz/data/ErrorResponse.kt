/*
 * Error body whose description takes message, then error, else an empty string.
 */
package ru.brisarex.dbz.data

class ErrorResponse(
    val error: String?,
    val message: String?,
    val statusCode: Int?
) {
    fun getDescription(): String {
        return message ?: error ?: ""
    }
}
