/*
 * Shows a modal bottom sheet that lists choices over the screen content and reports which choice
 * the user tapped. Each String or TextWithIcon entry becomes a ChooseListItem. A tap first hides
 * the sheet through hideSheet and then passes the item's position to clickListener. While the
 * sheet is visible, a back press also hides it through the same helper. The code never opens the
 * sheet; that is left to whoever holds sheetState.
 */
package ru.brisarex.dbz.ui.base

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.brisarex.dbz.data.ui.TextWithIcon
import ru.brisarex.dbz.ui.theme.textHintColor
import ru.brisarex.dbz.utils.hideBottomSheet

@ExperimentalMaterialApi
@Composable
fun ModalBottomSheetChooseItem(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    items: List<Any>,
    modifier: Modifier = Modifier.navigationBarsPadding(),
    redItems: List<Int> = arrayListOf(),
    title: String? = null,
    clickListener: (Int) -> Unit,
    content: @Composable () -> Unit = {}
) {
    // The handler is composed only while the sheet is visible, so once it hides, back presses
    // reach the screen's normal handlers again.
    if (sheetState.isVisible) {
        // Back press closes the sheet instead of leaving the screen
        val scope = rememberCoroutineScope()
        BackHandler { scope.launch { sheetState.hideSheet() } }
    }
    ModalBottomSheetLayout(
        modifier = modifier,
        sheetState = sheetState,
        sheetContent = {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .defaultMinSize(minHeight = 10.dp)
                    .fillMaxWidth()
            ) {
                // A null title drops the header, but the spacer below still adds 10 dp at the top.
                if (title != null) {
                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp, start = 16.dp),
                        text = title,
                        color = MaterialTheme.colors.textHintColor,
                        fontSize = 16.sp
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                // index counts every entry, including ones the when below skips, so redItems and
                // clickListener use positions in the original list. For example, with ["Edit", 5,
                // "Delete"], the 5 draws nothing and tapping Delete reports 2.
                items.forEachIndexed { index, item ->
                    val itemModifier = Modifier
                        .clickable(onClick = {
                            coroutineScope.launch { sheetState.hideSheet {
                                // Runs inside hideSheet's callback, so the listener fires only
                                // after hideBottomSheet has returned.
                                clickListener.invoke(index)
                            } }
                        })
                    when (item) {
                        is String -> {
                            ChooseListItem(
                                modifier = itemModifier,
                                text = item,
                                isRed = redItems.contains(index)
                            )
                        }
                        is TextWithIcon -> {
                            // item.text is a string resource id that is resolved here, while plain
                            // String entries are shown as given.
                            ChooseListItem(
                                modifier = itemModifier,
                                icon = item.icon,
                                text = stringResource(id = item.text),
                                isRed = redItems.contains(index)
                            )
                        }
                        else -> {}
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
        },
        content = { content() }
    )
}

/**
 * Runs onHidden once the sheet has finished hiding.
 */
@ExperimentalMaterialApi
internal suspend fun ModalBottomSheetState.hideSheet(onHidden: () -> Unit = {}) {
    hideBottomSheet()
    // Invoked only after hideBottomSheet returns; if that call throws, onHidden is skipped.
    onHidden()
}
