/*
 * Composable content that shows the text held in the hint state in the theme's secondary label
 * colour, and skips its work when Compose reports nothing changed.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.Unit
import kotlin.jvm.functions.Function2
import ru.brisarex.dbz.ui.theme.getLabelSecondary

internal class SearchViewHintText(
    private val hint: MutableState<TextFieldValue>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // This uses the same skip test as the clear icon: changed = 2 on a skipping composer
        // returns through skipToGroupEnd, and any other masked value redraws.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1261408134,
                    changed,
                    -1,
                    "ru.brisarex.dbz.ui.base.SearchView.<anonymous>.<anonymous>.<anonymous> (BaseWidgets.kt:985)",
                )
            }
            Text(
                text = hint.value.text,
                color = MaterialTheme.colors.getLabelSecondary(composer),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
