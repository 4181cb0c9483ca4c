/*
 * Empty handler object for places that require a callback but nothing.
 */
package ru.brisarex.dbz.ui.base

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal object ToolbarLambda2 : Function0<Unit> {
    override fun invoke() = Unit
}
