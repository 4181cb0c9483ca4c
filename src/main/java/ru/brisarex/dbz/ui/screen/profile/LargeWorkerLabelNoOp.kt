/*
 * A shared callback object that does nothing when it is invoked.
 */
package ru.brisarex.dbz.ui.screen.profile

object LargeWorkerLabelNoOp : () -> Unit {

    override fun invoke() {

    }

}
