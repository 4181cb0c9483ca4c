/*
 * Wraps a click callback in a function object that forwards every call.
 */
package ru.brisarex.dbz.ui.screen.profile

class BecomeMasterViewClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
