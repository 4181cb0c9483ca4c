/*
 * Click callback that forwards a toolbar back tap to the supplied onBack handler.
 */
package ru.brisarex.dbz.ui.base

private class LargeToolbarBackClick(private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBack.invoke()
    }
}
