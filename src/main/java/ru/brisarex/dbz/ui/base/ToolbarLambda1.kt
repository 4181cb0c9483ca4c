/*
 * No-op callback singleton; invoking it performs no action at all.
 */
package ru.brisarex.dbz.ui.base

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal object ToolbarLambda1 : Function0<Unit> {
    override fun invoke() = Unit
}
