/*
 * Wrapper callback that passes each invocation on to the held second right-click listener.
 */
package ru.brisarex.dbz.ui.base

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal class ToolbarSecondRightClickLambda3(
    private val secondRightClickListener: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        secondRightClickListener.invoke()
    }
}
