/*
 * Composable TextButton row content that renders the confirm label and skips redrawing when
 * Compose marks it unchanged.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.Unit
import kotlin.jvm.functions.Function3

internal class SimpleAlertDialogConfirmText(
    private val confirmText: String,
    private val dirty: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(`$this$TextButton`: RowScope, composer: Composer, changed: Int) {
        // Skipping needs both changed masked with 0b1010001 equal to 16 and a skipping composer;
        // changed = 16 skips, while changed = 80 gives 80 and redraws.
        if (changed and 0b1010001 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -63549222,
                    changed,
                    -1,
                    "ru.brisarex.dbz.ui.base.SimpleAlertDialog.<anonymous>.<anonymous> (BaseWidgets.kt:621)",
                )
            }
            // confirmText is captured when constructed, so changing the label requires a new
            // instance.
            Text(
                text = confirmText,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
