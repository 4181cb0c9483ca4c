/*
 * Function object that forwards every invocation to the wrapped logout callback.
 */
package ru.brisarex.dbz.ui.screen.profile

class ProfileScreenLogout(
    private val onLogout: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onLogout()
    }
}
