package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.Preferences

private suspend fun hidePurchaseBanner(orderId: String?) {
    // The id goes through unchanged, so null reaches Preferences as null.
    Preferences.addPurchaseShownId(orderId)
}
