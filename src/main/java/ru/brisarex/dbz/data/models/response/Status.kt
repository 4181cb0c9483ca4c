/*
 * Wraps a single status string returned by the server.
 */
package ru.brisarex.dbz.data.models.response

data class Status(
    val status: String
)
