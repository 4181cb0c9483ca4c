/*
 * Forwards each invocation to the wrapped onBack callback, adding nothing.
 */
package ru.brisarex.dbz.ui.screen.order

class UserToolbarOnBackAction(
    private val onBack: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        onBack()
    }
}
