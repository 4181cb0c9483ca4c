/*
 * Stores a composable item lambda so it can be called with an explicit LazyItemScope and index.
 */
package ru.brisarex.dbz.utils.extensions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ElementItemContent(private val onInit: @Composable (LazyItemScope.(Int) -> Unit)) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) =
            onInit(item, index)
}
