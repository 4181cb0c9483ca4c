/*
 * Holds one prebuilt lazy-list item lambda that shows the franchise banner between two 20 dp
 * spacers.
 */
package ru.garrobex.dbz.ui.screen.services

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletons {
    /**
     * Because it is a val, the same lambda instance serves each access.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
        BuyFranchise()
        Spacer(Modifier.height(20.dp))
    }
}
