/*
 * Requests address suggestions from DaData for a full address string and city, passing 1 where
 * AutocompleteQueryCall passes 10.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.network.DaDataService

internal class ConfirmAutocompleteUnrestrictedCall(
    private val unrestricted: String,
    private val city: String
) {
    suspend operator fun invoke() =
        DaDataService.getInstance().suggestAddress(DaDataService.createRequestBody(1, unrestricted, city))
}
