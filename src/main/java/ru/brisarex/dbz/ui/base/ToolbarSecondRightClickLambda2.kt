/*
 * Callback wrapper that forwards each call to the second right-action listener it holds.
 */
package ru.brisarex.dbz.ui.base

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal class ToolbarSecondRightClickLambda2(
    private val secondRightClickListener: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        secondRightClickListener.invoke()
    }
}
