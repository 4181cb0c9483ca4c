/*
 * Another empty action that returns immediately when invoked, doing nothing.
 */
package ru.brisarex.dbz.ui.screen.order

object TwoButtonsViewNoOpAction2 : Function0<Unit> {

    override fun invoke() {
    }
}
