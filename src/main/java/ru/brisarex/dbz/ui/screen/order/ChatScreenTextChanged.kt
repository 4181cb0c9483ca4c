/*
 * A shared text-change callback that ignores every string it receives.
 */
package ru.brisarex.dbz.ui.screen.order

internal object ChatScreenTextChanged : (String) -> Unit {
    override fun invoke(it: String) {}
}
