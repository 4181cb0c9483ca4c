/*
 * Holds composable lambdas kept as top-level values: one renders a notification placeholder from a
 * brush, and two add 12 dp of vertical spacing.
 */
package ru.brisarex.dbz.ui.screen.notification

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

/**
 * The caller supplies the brush, and this lambda only forwards it to NotificationPlaceholder.
 */
val lambda1: @Composable (Brush) -> Unit = { brush ->
    NotificationPlaceholder(brush)
}

val lambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
}

val lambda3: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
}
