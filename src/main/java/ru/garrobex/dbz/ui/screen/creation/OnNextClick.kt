package ru.garrobex.dbz.ui.screen.creation

/**
 * Turns the given callback into a click handler that simply forwards to it.
 */
private class OnNextClick(private val onNext: () -> Unit) : () -> Unit {
    override fun invoke() {
        onNext()
    }
}
