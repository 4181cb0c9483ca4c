/*
 * Singleton no-op callback; calling it has no effect and returns Unit.
 */
package ru.brisarex.dbz.ui.base

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal object SheetToolbarLambda3 : Function0<Unit> {
    override fun invoke() = Unit
}
