/*
 * Back-button callback that forwards each invocation straight to the supplied back listener.
 */
package ru.brisarex.dbz.ui.base

import kotlin.Unit
import kotlin.jvm.functions.Function0

internal class ToolbarBackClick(
    private val backClickListener: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        backClickListener()
    }
}
