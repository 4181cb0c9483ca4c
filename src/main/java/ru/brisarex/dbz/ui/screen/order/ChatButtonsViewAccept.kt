/*
 * Calls onAccept only while no progress is shown, so taps during progress do nothing.
 */
package ru.brisarex.dbz.ui.screen.order

private class ChatButtonsViewAccept(
    private val showProgress: Boolean,
    private val onAccept: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!showProgress) {
            onAccept()
        }
    }
}
