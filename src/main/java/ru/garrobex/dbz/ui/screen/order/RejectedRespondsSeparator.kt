/*
 * Draws a separator for the rejected responds, using the theme's light separator color and a 12 dp
 * start indent.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import ru.brisarex.dbz.ui.base.Separator
import ru.brisarex.dbz.ui.theme.getSeparatorLightColor

/**
 * The LazyItemScope receiver means this can only be called from inside a lazy list item's content.
 */
@Composable
private fun LazyItemScope.RejectedRespondsSeparator() {
    Separator(color = MaterialTheme.colors.getSeparatorLightColor(), startIndent = 12.dp)
}
