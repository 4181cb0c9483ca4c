/*
 * A shared no-op reject callback; calling it has no effect.
 */
package ru.brisarex.dbz.ui.screen.order

internal object ChatButtonsViewEmptyReject : () -> Unit {
    override fun invoke() {}
}
