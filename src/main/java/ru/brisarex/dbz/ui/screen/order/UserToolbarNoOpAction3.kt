/*
 * A no-argument callback whose invocation performs no work at all.
 */
package ru.brisarex.dbz.ui.screen.order

object UserToolbarNoOpAction3 : Function0<Unit> {

    override fun invoke() {
    }
}
