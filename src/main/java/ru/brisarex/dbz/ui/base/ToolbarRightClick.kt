/*
 * Right-action callback that forwards each invocation unchanged to the supplied right-click
 * listener.
 */
package ru.brisarex.dbz.ui.base

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal class ToolbarRightClick(
    private val rightClickListener: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        rightClickListener()
    }
}
