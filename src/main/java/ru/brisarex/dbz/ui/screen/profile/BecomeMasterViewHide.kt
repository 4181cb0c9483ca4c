/*
 * Function object that forwards every invocation to the wrapped hide callback.
 */
package ru.brisarex.dbz.ui.screen.profile

class BecomeMasterViewHide(
    private val onHide: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onHide()
    }
}
