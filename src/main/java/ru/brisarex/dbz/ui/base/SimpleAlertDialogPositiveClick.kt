/*
 * Confirm handler that first closes the dialog with setShowDialog(false) and only then runs the
 * caller's positive listener.
 */
package ru.brisarex.dbz.ui.base

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

internal class SimpleAlertDialogPositiveClick(
    private val positiveClickListener: Function0<Unit>,
    private val setShowDialog: Function1<Boolean, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        setShowDialog.invoke(false)
        positiveClickListener.invoke()
    }
}
