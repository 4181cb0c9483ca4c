/*
 * Draws bottom-sheet chrome: a thin divider that takes its default color from the theme's
 * separator color, and a toolbar that passes all of its arguments through to Toolbar. The
 * toolbar's defaults let @Preview render it with no arguments.
 */
package ru.brisarex.dbz.ui.base

import androidx.annotation.DrawableRes
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import info.dombezzabot.client.R
import ru.brisarex.dbz.ui.theme.getSeparatorColor

/**
 * Отображение разделителя
 */
@Composable
fun Separator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.getSeparatorColor(),
    thickness: Dp = Dp.Hairline,
    startIndent: Dp = 0.dp
) {
    // Arguments go by position in the order modifier, color, thickness, startIndent; the default
    // Dp.Hairline gives a one-pixel line at any screen density.
    Divider(modifier, color, thickness, startIndent)
}

/**
 * Отображение тулбара для боттомшитов
 */
@Composable
@Preview
fun SheetToolbar(
    title: String = "",
    subtitle: String? = null,
    backClickListener: () -> Unit = {},
    @DrawableRes
    backIcon: Int = R.drawable.ic_close_24,
    rightIcon: Int? = null,
    rightClickListener: () -> Unit = {},
    secondRightIcon: Int? = null,
    secondRightClickListener: () -> Unit = {},
    needBack: Boolean = true
) {
    // backIcon is passed on under the name backImage. With the defaults, the toolbar gets an empty
    // title, no subtitle, a close icon for back, and no right icons.
    Toolbar(
        title = title,
        subtitle = subtitle,
        needBack = needBack,
        backImage = backIcon,
        backClickListener = backClickListener,
        rightIcon = rightIcon,
        rightClickListener = rightClickListener,
        secondRightIcon = secondRightIcon,
        secondRightClickListener = secondRightClickListener
    )
}
