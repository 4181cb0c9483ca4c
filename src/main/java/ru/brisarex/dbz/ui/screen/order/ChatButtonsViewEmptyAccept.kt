/*
 * A shared no-op accept callback; calling it has no effect.
 */
package ru.brisarex.dbz.ui.screen.order

internal object ChatButtonsViewEmptyAccept : () -> Unit {
    override fun invoke() {}
}
