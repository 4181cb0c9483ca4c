/*
 * Singleton callback with an empty body; each call just returns Unit.
 */
package ru.brisarex.dbz.ui.base

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal object ToolbarLambda3 : Function0<Unit> {
    override fun invoke() = Unit
}
