/*
 * Does nothing when invoked; an empty placeholder action with no arguments.
 */
package ru.brisarex.dbz.ui.screen.order

object OneButtonViewNoOpAction : Function0<Unit> {

    override fun invoke() {
    }
}
