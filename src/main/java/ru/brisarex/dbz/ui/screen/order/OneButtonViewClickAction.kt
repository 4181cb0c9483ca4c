/*
 * Forwards each invocation unchanged to the wrapped onClick callback.
 */
package ru.brisarex.dbz.ui.screen.order

class OneButtonViewClickAction(
    private val onClick: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        onClick()
    }
}
