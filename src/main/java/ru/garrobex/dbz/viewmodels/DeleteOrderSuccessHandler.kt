/*
 * Reports a CANCELLED order event to analytics, then runs the caller's callback.
 */
package ru.garrobex.dbz.viewmodels

import ru.brisarex.dbz.utils.AnalyticsManager
import ru.brisarex.dbz.utils.OrderEvent

internal class DeleteOrderSuccessHandler(private val onSuccess: () -> Unit) : () -> Unit {
    override fun invoke() {
        AnalyticsManager.reportOrderEvent(OrderEvent.CANCELLED)
        onSuccess()
    }
}
