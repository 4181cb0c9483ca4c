/*
 * Click callback that empties the shared search field by replacing its MutableState value with a
 * fresh TextFieldValue.
 */
package ru.brisarex.dbz.ui.base

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.Unit
import kotlin.jvm.functions.Function0

internal class ClearSearchString(
    private val searchString: MutableState<TextFieldValue>,
) : Function0<Unit> {
    override fun invoke() {
        searchString.value = TextFieldValue()
    }
}
