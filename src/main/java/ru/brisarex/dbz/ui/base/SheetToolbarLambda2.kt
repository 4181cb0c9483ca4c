/*
 * Do-nothing callback object, for slots needing a handler without action.
 */
package ru.brisarex.dbz.ui.base

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal object SheetToolbarLambda2 : Function0<Unit> {
    override fun invoke() = Unit
}
