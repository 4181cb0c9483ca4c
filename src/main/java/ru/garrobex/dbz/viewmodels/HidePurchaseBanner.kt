/*
 * Marks the order's purchase banner as shown by storing its id.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.Preferences

internal suspend fun hidePurchaseBanner(orderId: String) {
    Preferences.addPurchaseShownId(orderId)
}
