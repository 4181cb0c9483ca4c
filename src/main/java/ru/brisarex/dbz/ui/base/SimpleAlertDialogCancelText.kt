/*
 * Composable TextButton row content that shows the cancel label and skips redrawing when Compose
 * marks it unchanged.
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

internal class SimpleAlertDialogCancelText(
    private val cancelText: String,
    private val dirty: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(`$this$TextButton`: RowScope, composer: Composer, changed: Int) {
        // It skips only when changed masked with 0b1010001 equals 16 and the composer can skip;
        // changed = 16 skips, while changed = 17 keeps 17 and redraws.
        if (changed and 0b1010001 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1882883016,
                    changed,
                    -1,
                    "ru.brisarex.dbz.ui.base.SimpleAlertDialog.<anonymous>.<anonymous>.<anonymous> (BaseWidgets.kt:630)",
                )
            }
            // cancelText is fixed at construction, so a new label needs a new instance.
            Text(
                text = cancelText,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
