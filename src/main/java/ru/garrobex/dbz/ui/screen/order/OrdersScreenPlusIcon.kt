/*
 * Draws the plus drawable as an icon, tinted with the current theme's primary color.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import info.dombezzabot.client.R

@Composable
private fun OrdersScreenPlusIcon() {
    // The null contentDescription marks the icon as decorative, so accessibility services skip it.
    Icon(
        painter = painterResource(id = R.drawable.ic_plus_24),
        contentDescription = null,
        tint = MaterialTheme.colors.primary,
    )
}
