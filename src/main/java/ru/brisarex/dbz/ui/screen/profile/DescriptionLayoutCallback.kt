package ru.brisarex.dbz.ui.screen.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class DescriptionLayoutCallback(private val hasMore: MutableState<Boolean>) :
    (TextLayoutResult) -> Unit {

    override fun invoke(result: TextLayoutResult) {
        // The text is truncated if its last visible line ends with an ellipsis
        val lastLine = result.lineCount - 1
        val moreOverflow = result.isLineEllipsized(lastLine)
        // hasMore only moves from false to true, so later layouts of the expanded text don't hide
        // the toggle.
        if (!hasMore.value) {
            hasMore.value = moreOverflow
        }
    }

}
