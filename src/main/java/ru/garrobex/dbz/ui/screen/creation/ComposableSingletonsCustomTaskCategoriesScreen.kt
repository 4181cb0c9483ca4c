/*
 * Holds one fixed lazy-list item for the custom task categories screen: a header text from the
 * choose_category string resource.
 */
package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.dombezzabot.client.R

internal object `ComposableSingletons$CustomTaskCategoriesScreenKt` {

    /**
     * Padding is set only on start, end and bottom, so the text gets no top spacing from this
     * item.
     */
    @JvmField
    val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.choose_category),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        )
    }
}
