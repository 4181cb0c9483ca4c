/*
 * Runs the progress-ending callback, then the go-back-to-orders callback, in that order.
 */
package ru.garrobex.dbz

class EndProgressAndGoBack(
    private val endProgress: () -> Unit, private val goBackToOrders: () -> Unit
) : () -> Unit {

    override fun invoke() = run {
        endProgress()
        goBackToOrders()
    }
}
