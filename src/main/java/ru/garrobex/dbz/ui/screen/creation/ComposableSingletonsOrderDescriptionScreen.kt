/*
 * Holds the content shown inside an animated visibility block on the order description screen. The
 * content is a small hint text from the min_length_5 string resource, drawn in the theme's error
 * colour.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.dombezzabot.client.R

internal object `ComposableSingletons$OrderDescriptionScreenKt` {

    /**
     * The AnimatedVisibilityScope receiver means the caller decides when this appears and
     * disappears. The lambda only draws the 12 sp hint, indented 16 dp at the start with a 4 dp
     * top gap.
     */
    @JvmField
    val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.min_length_5),
            modifier = Modifier.padding(start = 16.dp, top = 4.dp),
            color = MaterialTheme.colors.error,
            fontSize = 12.sp
        )
    }
}
