/*
 * Replaces the model's suggestions state with the whole list from each response, with no merging.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.SuggestionsResponse

internal class AutocompleteResultHandler(
    private val model: OrderViewModel
) : (SuggestionsResponse) -> Unit {
    override fun invoke(result: SuggestionsResponse) {
        model.suggestions.value = result.suggestions
    }
}
