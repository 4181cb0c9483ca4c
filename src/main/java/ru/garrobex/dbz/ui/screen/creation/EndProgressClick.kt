/*
 * Turns the given callback into a click handler that simply forwards to it.
 */
package ru.garrobex.dbz.ui.screen.creation

private class EndProgressClick(private val endProgress: () -> Unit) : () -> Unit {
    override fun invoke() {
        endProgress()
    }
}
