/*
 * Empty callback singleton, used where a handler is required but unneeded.
 */
package ru.brisarex.dbz.ui.base

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal object SearchViewLambda2 : Function0<Unit> {
    override fun invoke() = Unit
}
