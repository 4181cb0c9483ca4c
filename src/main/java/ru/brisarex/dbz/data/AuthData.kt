/*
 * Pairs a User with a token string; neither can change once built.
 */
package ru.brisarex.dbz.data

class AuthData(
    val user: User,
    val token: String
)
