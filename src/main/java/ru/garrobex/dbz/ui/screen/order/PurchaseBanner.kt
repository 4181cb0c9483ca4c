/*
 * Shows the PRO offer text in the theme's primary colour, full width with 16 dp on every side.
 * When visible is false nothing is emitted, so the banner takes no layout space.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.dombezzabot.client.R

/**
 * The PRO offer under an order; nothing is drawn unless visible is true.
 */
@Composable
fun PurchaseBanner(visible: Boolean) {
    if (visible) {
        Text(
            text = stringResource(R.string.connect_pro_service),
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = MaterialTheme.colors.primary
        )
    }
}
