/*
 * Composable content lambda that emits nothing, for slots that require composable content.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.runtime.Composable

class EmptyContent(
    stub: Boolean
): @Composable () -> Unit {
    @Composable
    override fun invoke() {}
}
