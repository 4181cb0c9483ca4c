/*
 * Image resource and texts for one advantage block; null titles are not drawn.
 */
package ru.brisarex.dbz.ui.screen.auth

data class AuthAdvantage(
    val image: Int,
    val mainTitle: String?,
    val title: String?,
    val subtitle: String,
)
