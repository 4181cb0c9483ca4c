/*
 * Click callback that forwards a toolbar cancel tap to the supplied onCancel handler.
 */
package ru.brisarex.dbz.ui.base

private class LargeToolbarCancelClick(private val onCancel: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCancel.invoke()
    }
}
