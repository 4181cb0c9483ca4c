/*
 * Function object that forwards every invocation to the wrapped email callback.
 */
package ru.brisarex.dbz.ui.screen.profile

class ProfileScreenEmail(
    private val onEmail: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onEmail()
    }
}
