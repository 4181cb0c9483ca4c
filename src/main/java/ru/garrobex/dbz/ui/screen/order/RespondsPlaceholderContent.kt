/*
 * Wraps RespondsPlaceholder in a composable lambda, passing the purchase callbacks and the
 * needPurchase flag through unchanged.
 */
package ru.garrobex.dbz.ui.screen.order

import androidx.compose.runtime.Composable

private fun respondsPlaceholderContent(onPurchase: () -> Unit, needPurchase: Boolean, onHidePurchase: () -> Unit): @Composable () -> Unit =
    @Composable { RespondsPlaceholder(onPurchase, needPurchase, onHidePurchase) }
