/*
 * A shared callback object whose invocation has no effect.
 */
package ru.brisarex.dbz.ui.screen.profile

object UserLargeViewNoOp : () -> Unit {

    override fun invoke() {

    }

}
