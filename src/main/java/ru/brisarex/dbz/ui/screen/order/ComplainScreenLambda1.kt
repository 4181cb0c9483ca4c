/*
 * Passes the given brush straight to the complaint-reason shimmer and adds no layout.
 */
package ru.brisarex.dbz.ui.screen.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

@Composable
fun ComplainScreenLambda1(systemHeightAndWidthBrush: Brush) {
    ComplainReasonShimmer(systemHeightAndWidthBrush)
}
