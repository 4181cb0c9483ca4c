/*
 * A callback that reloads the active responds through the view model; RejectRespondHandler passes
 * it to rejectRespond.
 */
package ru.garrobex.dbz.ui.screen.order

import ru.garrobex.dbz.viewmodels.OrderViewModel

internal class RejectRespondOnSuccess(private val viewModel: OrderViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.fetchActiveResponds()
    }
}
