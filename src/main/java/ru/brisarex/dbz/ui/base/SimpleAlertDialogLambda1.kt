/*
 * No-op callback singleton whose invoke does nothing and returns Unit.
 */
package ru.brisarex.dbz.ui.base

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal object SimpleAlertDialogLambda1 : Function0<Unit> {
    override fun invoke() = Unit
}
