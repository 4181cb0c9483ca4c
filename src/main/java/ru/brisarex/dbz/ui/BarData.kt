package ru.brisarex.dbz.ui

import androidx.compose.ui.unit.Dp

/**
 * @param alpha An opacity from 0.0 to 1.0 where 0.0 is fully transparent and 1.0 is fully opaque
 */
data class BarData(
    val height: Dp,
    val alpha: Float,
    var offset: Dp
)
