/*
 * Forwards each call straight to onBack, adding no state or checks.
 */
package ru.brisarex.dbz.ui.screen.order

private class ChatSheetBack(
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
