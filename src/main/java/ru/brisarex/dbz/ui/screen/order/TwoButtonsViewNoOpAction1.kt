/*
 * Invoking it has no effect; a no-argument placeholder action callback.
 */
package ru.brisarex.dbz.ui.screen.order

object TwoButtonsViewNoOpAction1 : Function0<Unit> {

    override fun invoke() {
    }
}
