/*
 * Wraps the message text of an error returned in a response.
 */
package ru.brisarex.dbz.data.models.response

data class ErrorInfo(val message: String)
