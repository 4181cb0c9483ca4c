/*
 * Response entry with a user's id, first and last name, and avatar URL.
 */
package ru.brisarex.dbz.data.models.response

data class BlackListUsers(
    val id: String,
    val firstname: String,
    val lastname: String,
    val avatarUrl: String
)
