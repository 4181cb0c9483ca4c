package ru.garrobex.dbz.ui.screen.creation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay
import ru.garrobex.dbz.viewmodels.OrderViewModel

// Waits for the user to stop typing before requesting address suggestions
suspend fun debounceAddressSearch(
    searchString: MutableState<TextFieldValue>,
    viewModel: OrderViewModel
) {
    // The text is captured before the 600 ms wait, so the query sent is the text at call time.
    val data = searchString.value
    delay(600)
    val value = data.text
    viewModel.autocomplete(value)
}
