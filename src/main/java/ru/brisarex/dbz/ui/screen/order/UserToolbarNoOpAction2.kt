/*
 * Empty no-argument action; invoking it returns at once with no effect.
 */
package ru.brisarex.dbz.ui.screen.order

object UserToolbarNoOpAction2 : Function0<Unit> {

    override fun invoke() {
    }
}
