/*
 * Requests address suggestions from DaData for the field's current text and the given city, and
 * sends only the text, not the selection.
 */
package ru.garrobex.dbz.viewmodels

import androidx.compose.ui.text.input.TextFieldValue
import ru.brisarex.dbz.network.DaDataService

internal class AutocompleteQueryCall(
    private val query: TextFieldValue,
    private val city: String
) {
    suspend operator fun invoke() =
        DaDataService.getInstance().suggestAddress(DaDataService.createRequestBody(10, query.text, city))
}
