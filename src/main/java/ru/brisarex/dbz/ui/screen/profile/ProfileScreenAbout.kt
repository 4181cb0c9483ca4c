/*
 * Function object that forwards every invocation to the wrapped about callback.
 */
package ru.brisarex.dbz.ui.screen.profile

class ProfileScreenAbout(
    private val onAbout: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onAbout()
    }
}
