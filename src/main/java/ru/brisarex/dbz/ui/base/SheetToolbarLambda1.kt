/*
 * No-op handler singleton; each call simply returns Unit without side effects.
 */
package ru.brisarex.dbz.ui.base

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal object SheetToolbarLambda1 : Function0<Unit> {
    override fun invoke() = Unit
}
