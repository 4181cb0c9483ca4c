/*
 * Does nothing when called; a no-argument action used as placeholder.
 */
package ru.brisarex.dbz.ui.screen.order

object UserToolbarNoOpAction1 : Function0<Unit> {

    override fun invoke() {
    }
}
