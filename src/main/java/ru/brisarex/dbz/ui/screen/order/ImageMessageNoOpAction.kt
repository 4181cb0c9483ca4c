/*
 * Takes no arguments and does nothing; a placeholder action callback.
 */
package ru.brisarex.dbz.ui.screen.order

object ImageMessageNoOpAction : Function0<Unit> {

    override fun invoke() {
    }
}
