package ru.garrobex.dbz.ui.screen.order

import androidx.compose.runtime.Composable

/**
 * RespondsPlaceholder takes onHidePurchase before needPurchase, unlike this function's parameters.
 */
private fun respondsPlaceholderContent(onPurchase: () -> Unit, needPurchase: Boolean, onHidePurchase: () -> Unit): @Composable () -> Unit =
    @Composable { RespondsPlaceholder(onPurchase, onHidePurchase, needPurchase) }
