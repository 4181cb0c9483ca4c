package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.Preferences

private suspend fun hideContractBanner(orderId: String?) {
    // The id goes through unchanged, so null reaches Preferences as null.
    Preferences.addContractShownId(orderId)
}
