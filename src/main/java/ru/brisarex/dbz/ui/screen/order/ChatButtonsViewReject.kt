/*
 * Calls onReject only while no progress is shown; taps during progress are ignored.
 */
package ru.brisarex.dbz.ui.screen.order

private class ChatButtonsViewReject(
    private val showProgress: Boolean,
    private val onReject: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!showProgress) {
            onReject()
        }
    }
}
