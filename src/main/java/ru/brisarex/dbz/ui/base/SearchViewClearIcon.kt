/*
 * Composable content that draws a 24 dp close icon and, on click, clears the search text through
 * ClearSearchString. Because the shared MutableState is written, anything reading it recomposes
 * with empty text.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import info.dombezzabot.client.R
import kotlin.Unit
import kotlin.jvm.functions.Function2

internal class SearchViewClearIcon(
    private val searchString: MutableState<TextFieldValue>,
    dirty: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Drawing happens when changed masked with 0b1011 differs from 0b0010 or the composer
        // cannot skip; for example changed = 2 on a skipping composer jumps to the group end,
        // while changed = 3 gives 3 and 11 = 3 and redraws.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1161122633,
                    changed,
                    -1,
                    "ru.brisarex.dbz.ui.base.SearchView.<anonymous>.<anonymous>.<anonymous> (BaseWidgets.kt:999)",
                )
            }
            Image(
                painter = painterResource(
                    id = R.drawable.ic_close_round,
                ),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .padding(0.dp)
                    .clickable(
                        onClick = remember(searchString) {
                            ClearSearchString(
                                searchString = searchString,
                            )
                        },
                    ),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
