/*
 * Marks the order's contract banner as shown by storing its id.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.data.Preferences

internal suspend fun hideContractBanner(orderId: String) {
    Preferences.addContractShownId(orderId)
}
