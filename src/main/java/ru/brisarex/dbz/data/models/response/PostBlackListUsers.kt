/*
 * Request body carrying the single user id sent when adding or removing a blacklist entry.
 */
package ru.brisarex.dbz.data.models.response

data class PostBlackListUsers(
    val id: String,
)
