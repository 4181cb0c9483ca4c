/*
 * Gives a fixed page count of 2, independent of any state.
 */
package ru.garrobex.dbz.ui.screen.order

object PagerPageCount : () -> Int {
    override fun invoke(): Int = 2
}
