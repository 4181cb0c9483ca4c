/*
 * Wraps a Box and a Column so their content is padded at the bottom by the on-screen keyboard's
 * height. Both pin children to the top-start corner and pass the caller's modifier and content
 * lambda through.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Контейнер, автоматически поднимающийся выше клавиатуры.
 *
 * Используем Box с imePadding, чтобы аккуратно отступить снизу на высоту IME.
 */
@Composable
fun ImeAvoidingBox(
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // imePadding is chained after the caller's modifier, so it applies inside any size or padding
    // the caller already set.
    Box(
        modifier = modifier.imePadding(),
        contentAlignment = Alignment.TopStart,
        content = content
    )
}

/**
 * Колонка, автоматически поднимающаяся выше клавиатуры.
 */
@Composable
fun ImeAvoidingColumn(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Children stack from the top, so the keyboard padding takes space away from the bottom of the
    // column.
    Column(
        modifier = modifier.imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}
