/*
 * A pair of colors for a theme, with an optional title and icon id.
 */
package ru.brisarex.dbz.data.ui

import androidx.compose.ui.graphics.Color

data class ContrastColorTheme(
    val mainColor: Color,
    val secondaryColor: Color,
    val title: String = "",
    val iconId: Int? = null
)
